/*
 * Parcels a GetSessionUnexplodedBody, whose single data field is an Event2. write emits the body's
 * identity, then delegates data to Event2$$Parcelable.write, which continues into the event's
 * sessions. read checks the identity, builds a new body, and fills data through
 * Event2$$Parcelable.read. Because one IdentityCollection is shared along this chain, a whole
 * top-level call numbers body, event and sessions together. writeToParcel and CREATOR each start a
 * fresh collection.
 */
package com.cylarix.cylarix.network1.events;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetSessionUnexplodedBody$$Parcelable implements Parcelable,
        ParcelWrapper<com.cylarix.cylarix.network1.events.GetSessionUnexplodedBody> {

    private com.cylarix.cylarix.network1.events.GetSessionUnexplodedBody getSessionUnexplodedBody$$0;

    public GetSessionUnexplodedBody$$Parcelable(
            com.cylarix.cylarix.network1.events.GetSessionUnexplodedBody getSessionUnexplodedBody$$2) {
        getSessionUnexplodedBody$$0 = getSessionUnexplodedBody$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(getSessionUnexplodedBody$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(
            com.cylarix.cylarix.network1.events.GetSessionUnexplodedBody getSessionUnexplodedBody$$1,
            Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(getSessionUnexplodedBody$$1);
        // A key other than -1 means this body was written earlier in this operation, so only the
        // key goes out and the event is not repeated.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        }
        parcel$$1.writeInt(identityMap$$0.put(getSessionUnexplodedBody$$1));
        // The event is appended right after the body's identity; there is no separate marker
        // between them, so read must take the event immediately next.
        com.cylarix.cylarix.network1.events.Event2$$Parcelable
                .write(getSessionUnexplodedBody$$1.data, parcel$$1, flags, identityMap$$0);
    }

    @Override
    public com.cylarix.cylarix.network1.events.GetSessionUnexplodedBody getParcel() {
        return getSessionUnexplodedBody$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.cylarix.cylarix.network1.events.GetSessionUnexplodedBody read(
            Parcel parcel$$2,
            IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // The identity is reserved but unfilled, meaning the body is still under construction,
            // so it cannot be returned and reading stops.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.events.GetSessionUnexplodedBody) identityMap$$1
                    .get(identity$$1);
        }
        com.cylarix.cylarix.network1.events.GetSessionUnexplodedBody getSessionUnexplodedBody$$3;
        // Registering the empty body first lets any nested reference back to it during the event
        // read resolve to this instance.
        int key$$0 = identityMap$$1.reserve();
        getSessionUnexplodedBody$$3 =
                new com.cylarix.cylarix.network1.events.GetSessionUnexplodedBody();
        identityMap$$1.put(key$$0, getSessionUnexplodedBody$$3);
        getSessionUnexplodedBody$$3.data = com.cylarix.cylarix.network1.events.Event2$$Parcelable
                .read(parcel$$2, identityMap$$1);
        // Stored again under the parcel's identity so later references to it return this body.
        identityMap$$1.put(identity$$1, getSessionUnexplodedBody$$3);
        return getSessionUnexplodedBody$$3;
    }

    public static final Parcelable.Creator<GetSessionUnexplodedBody$$Parcelable> CREATOR
            = new Parcelable.Creator<GetSessionUnexplodedBody$$Parcelable>() {
        public GetSessionUnexplodedBody$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each incoming parcel gets its own IdentityCollection.
            return new GetSessionUnexplodedBody$$Parcelable(
                    read(parcel$$3, new IdentityCollection()));
        }

        public GetSessionUnexplodedBody$$Parcelable[] newArray(int size) {
            return new GetSessionUnexplodedBody$$Parcelable[size];
        }
    };
}
