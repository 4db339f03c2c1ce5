/*
 * Flattens an Event2 into an Android Parcel and rebuilds it, including its Session2 list, which is
 * delegated to Session2$$Parcelable with the same IdentityCollection and flags. Each Event2 record
 * opens with its identity int, and a repeat of an object already handled in the operation writes
 * only that int. Fields follow in a fixed order: session list, location name, one-session flag,
 * description, address. read must follow that order exactly, or every later field is misread.
 * GetSessionUnexplodedBody$$Parcelable uses the static write and read for its data field.
 */
package com.cylarix.cylarix.network1.events;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Event2$$Parcelable
        implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.events.Event2> {

    private com.cylarix.cylarix.network1.events.Event2 event2$$0;

    public Event2$$Parcelable(com.cylarix.cylarix.network1.events.Event2 event2$$2) {
        event2$$0 = event2$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(event2$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.events.Event2 event2$$1,
                             Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(event2$$1);
        // A non-negative key means this Event2 was already written in this operation; emitting
        // only the key lets read hand back the same instance instead of a duplicate.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        }
        parcel$$1.writeInt(identityMap$$0.put(event2$$1));
        // A null sessions list is written as count -1 and read back as null, not as the empty list
        // an Event2 starts with. A list of 3 writes 3, then three Session2 records.
        if (event2$$1.sessions == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(event2$$1.sessions.size());
            java.util.Iterator<com.cylarix.cylarix.network1.events.Session2> iterator$$0
                    = event2$$1.sessions.iterator();
            while (iterator$$0.hasNext()) {
                com.cylarix.cylarix.network1.events.Session2 session2$$0 =
                        iterator$$0.next();
                com.cylarix.cylarix.network1.events.Session2$$Parcelable.write(session2$$0,
                        parcel$$1, flags, identityMap$$0);
            }
        }
        // The scalar fields come after the whole session list, so read cannot reach them until
        // every session has been consumed.
        parcel$$1.writeString(event2$$1.locationName);
        parcel$$1.writeInt(
                event2$$1.IsLimitToOneSessionRegistration ? 1 : 0);
        parcel$$1.writeString(event2$$1.description);
        parcel$$1.writeString(event2$$1.locationAddressCityStateZip);
    }

    @Override
    public com.cylarix.cylarix.network1.events.Event2 getParcel() {
        return event2$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.cylarix.cylarix.network1.events.Event2 read(Parcel parcel$$2,
                                                                      IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // The identity is reserved but not yet filled, so the event is still being built and
            // cannot be returned; an exception ends reading.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.events.Event2) identityMap$$1.get(identity$$1);
        }
        com.cylarix.cylarix.network1.events.Event2 event2$$3;
        // The event is registered before its sessions are read, so a session that refers back to
        // it resolves to this instance; it is registered again under identity$$1 at the end.
        int key$$0 = identityMap$$1.reserve();
        event2$$3 = new com.cylarix.cylarix.network1.events.Event2();
        identityMap$$1.put(key$$0, event2$$3);
        int int$$1 = parcel$$2.readInt();
        java.util.ArrayList<com.cylarix.cylarix.network1.events.Session2> list$$0;
        // A count below zero restores null, the marker write uses for a missing list.
        if (int$$1 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<com.cylarix.cylarix.network1.events.Session2>(int$$1);
            // Sessions are read one by one in write's iteration order, each through
            // Session2$$Parcelable.read with the shared collection.
            for (int i$$0 = 0; i$$0 < int$$1; i$$0++) {
                com.cylarix.cylarix.network1.events.Session2 session2$$1;
                session2$$1 = com.cylarix.cylarix.network1.events.Session2$$Parcelable
                        .read(parcel$$2, identityMap$$1);
                list$$0.add(session2$$1);
            }
        }
        event2$$3.sessions = list$$0;
        event2$$3.locationName = parcel$$2.readString();
        // Any stored value other than 1 reads as false.
        event2$$3.IsLimitToOneSessionRegistration = parcel$$2.readInt() == 1;
        event2$$3.description = parcel$$2.readString();
        event2$$3.locationAddressCityStateZip = parcel$$2.readString();
        identityMap$$1.put(identity$$1, event2$$3);
        return event2$$3;
    }

    public static final Parcelable.Creator<Event2$$Parcelable> CREATOR
            = new Parcelable.Creator<Event2$$Parcelable>() {
        public Event2$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A fresh IdentityCollection per parcel keeps identity numbers scoped to this one
            // read.
            return new Event2$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public Event2$$Parcelable[] newArray(int size) {
            return new Event2$$Parcelable[size];
        }
    };
}
