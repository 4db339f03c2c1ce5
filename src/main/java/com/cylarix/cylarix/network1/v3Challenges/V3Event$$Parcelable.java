/*
 * Wraps a V3Event as an Android Parcelable and restores it, nested registered sessions included.
 * writeToParcel and CREATOR each start one fresh IdentityCollection, and the static write and read
 * pass it on to V3RegisteredSession$$Parcelable, so every record in one parcel shares one identity
 * numbering. Each record begins with an int identity that is either a back-reference or is
 * followed by the fields in a fixed order.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class V3Event$$Parcelable
    implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.V3Event>
{

    private com.cylarix.cylarix.network1.v3Challenges.V3Event v3Event$$0;
    public final static Parcelable.Creator<V3Event$$Parcelable> CREATOR = new Creator<V3Event$$Parcelable>() {


        @Override
        public V3Event$$Parcelable createFromParcel(Parcel parcel) {
            return new V3Event$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public V3Event$$Parcelable[] newArray(int size) {
            return new V3Event$$Parcelable[size] ;
        }

    }
    ;

    public V3Event$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.V3Event v3Event$$3) {
        v3Event$$0 = v3Event$$3;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(v3Event$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.v3Challenges.V3Event v3Event$$2, Parcel parcel$$0, int flags, IdentityCollection identityMap$$1) {
        // getKey returns -1 for an instance not yet written in this collection; otherwise only the
        // known identity is written.
        int identity$$1 = identityMap$$1 .getKey(v3Event$$2);
        if (identity$$1 != -1) {
            parcel$$0 .writeInt(identity$$1);
        } else {
            parcel$$0 .writeInt(identityMap$$1 .put(v3Event$$2));
            parcel$$0 .writeString(v3Event$$2 .address);
            parcel$$0 .writeString(v3Event$$2 .seatsRemaining);
            // A null list is written as size -1 so read restores null rather than an empty list;
            // for example, three sessions write the int 3 followed by three session records.
            if (v3Event$$2 .registeredSessions == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(v3Event$$2 .registeredSessions.size());
                for (com.cylarix.cylarix.network1.v3Challenges.V3RegisteredSession v3RegisteredSession$$1 : v3Event$$2 .registeredSessions) {
                    V3RegisteredSession$$Parcelable.write(v3RegisteredSession$$1, parcel$$0, flags, identityMap$$1);
                }
            }
            parcel$$0 .writeString(v3Event$$2 .location);
            parcel$$0 .writeString(v3Event$$2 .time);
        }
    }

    @Override
    public com.cylarix.cylarix.network1.v3Challenges.V3Event getParcel() {
        return v3Event$$0;
    }

    public static com.cylarix.cylarix.network1.v3Challenges.V3Event read(Parcel parcel$$1, IdentityCollection identityMap$$3) {
        int identity$$2 = parcel$$1 .readInt();
        if (identityMap$$3 .containsKey(identity$$2)) {
            // A reserved identity means a record points back to an object still being built, which
            // aborts the read; a finished one is returned so shared references stay shared.
            if (identityMap$$3 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.cylarix.cylarix.network1.v3Challenges.V3Event) identityMap$$3 .get(identity$$2));
            }
        } else {
            int identity$$44 = identityMap$$3 .reserve();
            com.cylarix.cylarix.network1.v3Challenges.V3Event v3Event$$1 = new com.cylarix.cylarix.network1.v3Challenges.V3Event();
            // The empty event is registered in the reserved slot before any field, including the
            // nested sessions, is read.
            identityMap$$3 .put(identity$$44, v3Event$$1);
            v3Event$$1 .address = parcel$$1 .readString();
            v3Event$$1 .seatsRemaining = parcel$$1 .readString();
            int int$$1 = parcel$$1 .readInt();
            java.util.ArrayList<com.cylarix.cylarix.network1.v3Challenges.V3RegisteredSession> arrayList$$1;
            // Any negative size restores null, and zero gives an empty list; otherwise the list is
            // presized and filled with one session read per count.
            if (int$$1 < 0) {
                arrayList$$1 = null;
            } else {
                arrayList$$1 = new java.util.ArrayList<>(int$$1) ;
                for (int int$$0 = 0; int$$0 < int$$1; int$$0++) {
                    arrayList$$1 .add(V3RegisteredSession$$Parcelable.read(parcel$$1, identityMap$$3));
                }
            }
            v3Event$$1 .registeredSessions = arrayList$$1;
            // location and time come after the session list, as in write; reading them earlier
            // would misalign every value after the list.
            v3Event$$1 .location = parcel$$1 .readString();
            v3Event$$1 .time = parcel$$1 .readString();
            com.cylarix.cylarix.network1.v3Challenges.V3Event v3Event$$0 = v3Event$$1;
            // Maps the identity read from the parcel to this event, so later back-references with
            // that number return it.
            identityMap$$3 .put(identity$$2, v3Event$$1);
            return v3Event$$0;
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
