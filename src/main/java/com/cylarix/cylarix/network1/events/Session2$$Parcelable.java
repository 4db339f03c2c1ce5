/*
 * Flattens a Session2 into an Android Parcel and rebuilds it with the Parceler runtime. The
 * wrapper holds one instance. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * pass it to the static write and read, which must visit the fields in exactly the same order.
 * Nested EventDocument entries go through EventDocument$$Parcelable with the same identity map, so
 * an object met twice in one pass is written once and afterwards referenced only by its key.
 */
package com.cylarix.cylarix.network1.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylarix.cylarix.network1.v3Challenges.EventDocument;
import com.cylarix.cylarix.network1.v3Challenges.EventDocument$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Session2$$Parcelable implements Parcelable, ParcelWrapper<Session2> {

    /**
     * Android calls this to rebuild the wrapper. Each call decodes one object graph with its own
     * identity map, so instances are shared only within that single parcel read.
     */
    public static final Session2$$Parcelable.Creator<Session2$$Parcelable> CREATOR = new Session2$$Parcelable.Creator<Session2$$Parcelable>() {
        public Session2$$Parcelable createFromParcel(Parcel parcel) {
            return new Session2$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Session2$$Parcelable[] newArray(int size) {
            return new Session2$$Parcelable[size];
        }
    };
    private Session2 session2;

    public Session2$$Parcelable(Session2 session2) {
        this.session2 = session2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(session2, parcel, flags, new IdentityCollection());
    }

    public static void write(Session2 session2, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this instance was already written in the current pass, so only
        // its key goes out and the reader hands back the earlier object.
        int identity = identityMap.getKey(session2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(session2));
            parcel.writeString(session2.sessionDate);
            parcel.writeString(session2.sessionDateDisplay);
            // A count of -1 marks a null list. An empty list writes 0 and comes back as an empty
            // list, not null.
            if (session2.documents == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(session2.documents.size());
                for (EventDocument eventDocument : session2.documents) {
                    EventDocument$$Parcelable.write(eventDocument, parcel, flags, identityMap);
                }
            }

            // The enum is stored by name, so renaming or removing a SessionStatus constant breaks
            // reading of parcels that still hold the old name.
            parcel.writeString(session2.currentStatus == null ? null : session2.currentStatus.name());
            parcel.writeString(session2.sessionName);
            parcel.writeString(session2.sessionDetails);
            parcel.writeString(session2.sessionIdStartDateTime);
            // Booleans travel as 1 or 0, and the reader treats anything but 1 as false.
            parcel.writeInt(session2.isInPast ? 1 : 0);
            parcel.writeString(session2.sessionTimeDisplay);
            parcel.writeInt(session2.status);
            parcel.writeInt(session2.isComplete ? 1 : 0);
        }
    }

    public Session2 getParcel() {
        return session2;
    }

    public int describeContents() {
        return 0;
    }

    public static Session2 read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key already in the map either points to a finished instance, which is returned so
        // shared references stay shared, or to one still being built, which means a cycle that
        // cannot be resolved.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Session2) identityMap.get(identity);
            }
        } else {
            // The new Session2 is registered before any field is read, so nested reads that refer
            // back to it find an entry.
            int key = identityMap.reserve();
            Session2 session2 = new Session2();
            identityMap.put(key, session2);
            session2.sessionDate = parcel.readString();
            session2.sessionDateDisplay = parcel.readString();
            int documentCount = parcel.readInt();
            ArrayList<EventDocument> documents;
            if (documentCount < 0) {
                documents = null;
            } else {
                documents = new ArrayList<EventDocument>(documentCount);

                for (int i = 0; i < documentCount; ++i) {
                    documents.add(EventDocument$$Parcelable.read(parcel, identityMap));
                }
            }

            session2.documents = documents;
            String currentStatus = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no constant.
            session2.currentStatus = currentStatus != null ? Enum.valueOf(Session2.SessionStatus.class, currentStatus) : null;
            session2.sessionName = parcel.readString();
            session2.sessionDetails = parcel.readString();
            session2.sessionIdStartDateTime = parcel.readString();
            session2.isInPast = parcel.readInt() == 1;
            session2.sessionTimeDisplay = parcel.readString();
            session2.status = parcel.readInt();
            session2.isComplete = parcel.readInt() == 1;
            identityMap.put(identity, session2);
            return session2;
        }
    }
}
