/*
 * Carries an Award through an Android Parcel with Parceler identity tracking. The static write and
 * read pass their IdentityCollection on into PrizeModel$$Parcelable, so the nested prize shares
 * the same numbering, while writeToParcel and CREATOR each start a fresh map for one top-level
 * Award. The layout is an identity int and then, for a first occurrence, the full prize record
 * followed by awardType.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Award$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.Award> {

    private com.cylarix.cylarix.network1.v3Challenges.Award award$$0;

    public Award$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.Award award$$0) {
        this.award$$0 = award$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(award$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.v3Challenges.Award award$$2, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // A result of -1 means this Award is new to the current map. Otherwise only its identity
        // is emitted as a back reference.
        int identity$$0 = identityMap$$0.getKey(award$$2);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(award$$2));
            // The prize is written before awardType, and read follows the same order. If two
            // Awards written under one map share a PrizeModel object, the second one emits only
            // that prize's identity int.
            PrizeModel$$Parcelable.write(award$$2.prizeModel, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1.writeString(award$$2.awardType);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.cylarix.cylarix.network1.v3Challenges.Award getParcel() {
        return award$$0;
    }

    public static com.cylarix.cylarix.network1.v3Challenges.Award read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        com.cylarix.cylarix.network1.v3Challenges.Award award$$1;
        int token$$0 = parcel$$2.readInt();
        int identity$$1 = token$$0;
        if (identityMap$$2.containsKey(identity$$1)) {
            if (identityMap$$2.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            award$$1 = (com.cylarix.cylarix.network1.v3Challenges.Award) identityMap$$2.get(identity$$1);
        } else {
            // The Award goes into the map before its nested prize is read, and under the stream
            // token only after both fields are read.
            identity$$1 = identityMap$$2.reserve();
            award$$1 = new com.cylarix.cylarix.network1.v3Challenges.Award();
            identityMap$$2.put(identity$$1, award$$1);
            award$$1.prizeModel = PrizeModel$$Parcelable.read(parcel$$2, identityMap$$2);
            award$$1.awardType = parcel$$2.readString();
            identityMap$$2.put(token$$0, award$$1);
        }
        return award$$1;
    }

    public static final Parcelable.Creator<Award$$Parcelable> CREATOR = new Creator<Award$$Parcelable>() {
        @Override
        public Award$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each unparcel starts an empty map, so identity numbers only make sense within the
            // single writeToParcel call that produced them.
            return new Award$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Award$$Parcelable[] newArray(int size) {
            return new Award$$Parcelable[size];
        }
    };
}
