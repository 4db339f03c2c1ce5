/*
 * Parcels a GetSessionExplodedBody, whose only content is its data object. write records the
 * body's identity, then hands data to GetSessionExplodedBodyData$$Parcelable with the same
 * IdentityCollection. read mirrors this: after the identity check it rebuilds data through the
 * matching read, which in turn walks the days and their time slots. Because the collection is
 * passed down the chain, the body, data, days and slots all draw identities from one numbering per
 * top-level call.
 */
package com.cylarix.cylarix.network1.events;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetSessionExplodedBody$$Parcelable
        implements Parcelable,
                   ParcelWrapper<com.cylarix.cylarix.network1.events.GetSessionExplodedBody> {

    private com.cylarix.cylarix.network1.events.GetSessionExplodedBody getSessionExplodedBody$$0;

    public GetSessionExplodedBody$$Parcelable(
            com.cylarix.cylarix.network1.events.GetSessionExplodedBody getSessionExplodedBody$$2) {
        getSessionExplodedBody$$0 = getSessionExplodedBody$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(getSessionExplodedBody$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(
            com.cylarix.cylarix.network1.events.GetSessionExplodedBody getSessionExplodedBody$$1,
            Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(getSessionExplodedBody$$1);
        // A key other than -1 means this body was already written in the current operation, so
        // only that key is emitted.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        }
        parcel$$1.writeInt(identityMap$$0.put(getSessionExplodedBody$$1));
        // flags and the identity collection pass unchanged into the nested write, which handles
        // the data object's own identity.
        com.cylarix.cylarix.network1.events.GetSessionExplodedBodyData$$Parcelable
                .write(getSessionExplodedBody$$1.data, parcel$$1, flags, identityMap$$0);
    }

    @Override
    public com.cylarix.cylarix.network1.events.GetSessionExplodedBody getParcel() {
        return getSessionExplodedBody$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.cylarix.cylarix.network1.events.GetSessionExplodedBody read(
            Parcel parcel$$2,
            IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // The identity refers to a body still being read, so there is no complete object to
            // return and reading is aborted.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.events.GetSessionExplodedBody) identityMap$$1
                    .get(identity$$1);
        }
        com.cylarix.cylarix.network1.events.GetSessionExplodedBody getSessionExplodedBody$$3;
        // The body is registered before its data is read, so a reference back to it inside the
        // nested read finds this instance.
        int key$$0 = identityMap$$1.reserve();
        getSessionExplodedBody$$3 = new com.cylarix.cylarix.network1.events.GetSessionExplodedBody();
        identityMap$$1.put(key$$0, getSessionExplodedBody$$3);
        getSessionExplodedBody$$3.data = com.cylarix.cylarix.network1.events.GetSessionExplodedBodyData$$Parcelable
                .read(parcel$$2, identityMap$$1);
        // A second registration under the parcel's identity lets later occurrences of that
        // identity return this body.
        identityMap$$1.put(identity$$1, getSessionExplodedBody$$3);
        return getSessionExplodedBody$$3;
    }

    public static final Parcelable.Creator<GetSessionExplodedBody$$Parcelable> CREATOR
            = new Parcelable.Creator<GetSessionExplodedBody$$Parcelable>() {
        public GetSessionExplodedBody$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each incoming parcel starts its own IdentityCollection.
            return new GetSessionExplodedBody$$Parcelable(
                    read(parcel$$3, new IdentityCollection()));
        }

        public GetSessionExplodedBody$$Parcelable[] newArray(int size) {
            return new GetSessionExplodedBody$$Parcelable[size];
        }
    };
}
