/*
 * Wraps a V3Option so Android can pass it through a Parcel. The static write and read routines
 * flatten and rebuild its two strings. Each record starts with an int identity taken from an
 * IdentityCollection. An object already handled in the same operation is written as just that int,
 * and read returns the instance it already rebuilt for it. writeToParcel and CREATOR each start a
 * fresh collection, so identities only match within one top-level call. read must consume values
 * in exactly the order write produced them.
 */
package com.cylarix.cylarix.network1.checkEntity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class V3Option$$Parcelable
        implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.checkEntity.V3Option> {

    /**
     * The instance this wrapper carries; the constructor stores the reference without copying it,
     * and getParcel returns that same reference.
     */
    private com.cylarix.cylarix.network1.checkEntity.V3Option v3Option$$0;

    public V3Option$$Parcelable(
            com.cylarix.cylarix.network1.checkEntity.V3Option v3Option$$2) {
        v3Option$$0 = v3Option$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(v3Option$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.checkEntity.V3Option v3Option$$1,
                             Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey yields -1 for an object not yet recorded in this collection; any other value
        // means it was written earlier in this operation, so only its identity is emitted and the
        // strings are skipped.
        int identity$$0 = identityMap$$0.getKey(v3Option$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        }
        // Layout for a new object is identity int, displayValue, value; read takes them back in
        // this same order.
        parcel$$1.writeInt(identityMap$$0.put(v3Option$$1));
        parcel$$1.writeString(v3Option$$1.displayValue);
        parcel$$1.writeString(v3Option$$1.value);
    }

    @Override
    public com.cylarix.cylarix.network1.checkEntity.V3Option getParcel() {
        return v3Option$$0;
    }

    @Override
    public int describeContents() {
        // 0 tells Android the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    public static com.cylarix.cylarix.network1.checkEntity.V3Option read(Parcel parcel$$2,
                                                                             IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved identity names an object whose reading has started but not finished, so
            // there is no complete instance to return and reading stops with an exception.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.checkEntity.V3Option) identityMap$$1
                    .get(identity$$1);
        }
        com.cylarix.cylarix.network1.checkEntity.V3Option v3Option$$3;
        // The new instance is registered under a freshly reserved key before its fields are read,
        // and again under the parcel's identity once complete, so later references to that
        // identity return this one object.
        int key$$0 = identityMap$$1.reserve();
        v3Option$$3 = new com.cylarix.cylarix.network1.checkEntity.V3Option();
        identityMap$$1.put(key$$0, v3Option$$3);
        v3Option$$3.displayValue = parcel$$2.readString();
        v3Option$$3.value = parcel$$2.readString();
        identityMap$$1.put(identity$$1, v3Option$$3);
        return v3Option$$3;
    }

    public static final Parcelable.Creator<V3Option$$Parcelable> CREATOR
            = new Parcelable.Creator<V3Option$$Parcelable>() {
        public V3Option$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A new IdentityCollection per incoming parcel keeps identity numbers from separate
            // parcels apart.
            return new V3Option$$Parcelable(
                    read(parcel$$3, new IdentityCollection()));
        }

        public V3Option$$Parcelable[] newArray(int size) {
            return new V3Option$$Parcelable[size];
        }
    };
}
