/*
 * Moves a GetSessionExplodedBodyData, whose only field is a list of Day objects, through an
 * Android Parcel. write records the object's identity, then the list length (-1 for null) and each
 * Day via Day$$Parcelable.write. read reverses the same sequence and rebuilds each Day with
 * Day$$Parcelable.read. Both directions pass one IdentityCollection down through Day and TimeSlot.
 * So a Day object that appears twice in the list is written in full once, then as its identity
 * alone, and read back as the same instance both times.
 */
package com.cylarix.cylarix.network1.events;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetSessionExplodedBodyData$$Parcelable implements Parcelable,
        ParcelWrapper<com.cylarix.cylarix.network1.events.GetSessionExplodedBodyData> {

    private com.cylarix.cylarix.network1.events.GetSessionExplodedBodyData getSessionExplodedBodyData$$0;

    public GetSessionExplodedBodyData$$Parcelable(
            com.cylarix.cylarix.network1.events.GetSessionExplodedBodyData getSessionExplodedBodyData$$2) {
        getSessionExplodedBodyData$$0 = getSessionExplodedBodyData$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(getSessionExplodedBodyData$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(
            com.cylarix.cylarix.network1.events.GetSessionExplodedBodyData getSessionExplodedBodyData$$1,
            Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an object not yet seen in this collection; anything else is the
        // identity it was given when first written.
        int identity$$0 = identityMap$$0.getKey(getSessionExplodedBodyData$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        }
        // put records the object and returns the identity read will look for; it must precede the
        // fields so nested writes see this object as known.
        parcel$$1.writeInt(identityMap$$0.put(getSessionExplodedBodyData$$1));
        // -1 stands for a null days list; 0 would mean an empty one. Three days write 3, then
        // three Day records.
        if (getSessionExplodedBodyData$$1.days == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(getSessionExplodedBodyData$$1.days.size());
            java.util.Iterator<com.cylarix.cylarix.network1.events.Day> iterator$$0
                    = getSessionExplodedBodyData$$1.days.iterator();
            while (iterator$$0.hasNext()) {
                com.cylarix.cylarix.network1.events.Day day$$0 = iterator$$0.next();
                // Days are written in list order with the shared collection and the caller's
                // flags.
                com.cylarix.cylarix.network1.events.Day$$Parcelable
                        .write(day$$0, parcel$$1, flags, identityMap$$0);
            }
        }
    }

    @Override
    public com.cylarix.cylarix.network1.events.GetSessionExplodedBodyData getParcel() {
        return getSessionExplodedBodyData$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.cylarix.cylarix.network1.events.GetSessionExplodedBodyData read(
            Parcel parcel$$2,
            IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // Found but still reserved means the object is mid-read and not yet whole, so reading
            // stops with an exception.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.events.GetSessionExplodedBodyData) identityMap$$1
                    .get(identity$$1);
        }
        com.cylarix.cylarix.network1.events.GetSessionExplodedBodyData getSessionExplodedBodyData$$3;
        // Reserve and put make the new object findable before its days are read; it is stored
        // again under identity$$1 afterwards.
        int key$$0 = identityMap$$1.reserve();
        getSessionExplodedBodyData$$3 = new com.cylarix.cylarix.network1.events.GetSessionExplodedBodyData();
        identityMap$$1.put(key$$0, getSessionExplodedBodyData$$3);
        int int$$1 = parcel$$2.readInt();
        java.util.ArrayList<com.cylarix.cylarix.network1.events.Day> list$$0;
        // A negative count yields null, replacing the default empty list, matching a null days
        // list on the write side.
        if (int$$1 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<com.cylarix.cylarix.network1.events.Day>(int$$1);
            // Reads exactly the recorded count of days, in the order they were written.
            for (int i$$0 = 0; i$$0 < int$$1; i$$0++) {
                com.cylarix.cylarix.network1.events.Day day$$1;
                day$$1 = com.cylarix.cylarix.network1.events.Day$$Parcelable
                        .read(parcel$$2, identityMap$$1);
                list$$0.add(day$$1);
            }
        }
        getSessionExplodedBodyData$$3.days = list$$0;
        identityMap$$1.put(identity$$1, getSessionExplodedBodyData$$3);
        return getSessionExplodedBodyData$$3;
    }

    public static final Parcelable.Creator<GetSessionExplodedBodyData$$Parcelable> CREATOR
            = new Parcelable.Creator<GetSessionExplodedBodyData$$Parcelable>() {
        public GetSessionExplodedBodyData$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A new IdentityCollection per parcel keeps identities local to this read.
            return new GetSessionExplodedBodyData$$Parcelable(
                    read(parcel$$3, new IdentityCollection()));
        }

        public GetSessionExplodedBodyData$$Parcelable[] newArray(int size) {
            return new GetSessionExplodedBodyData$$Parcelable[size];
        }
    };
}
