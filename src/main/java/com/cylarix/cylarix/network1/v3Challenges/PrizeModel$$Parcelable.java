/*
 * Parcels a PrizeModel for Android and rebuilds it, tracking instances with Parceler's
 * IdentityCollection. Award$$Parcelable calls the static write and read with its own map, so a
 * prize nested in an award shares that numbering, while writeToParcel and CREATOR give a
 * standalone prize its own fresh map. The layout is an identity int and then, for a first
 * occurrence, reward and Place as strings.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PrizeModel$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.PrizeModel> {

    private com.cylarix.cylarix.network1.v3Challenges.PrizeModel prizeModel$$0;

    public PrizeModel$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.PrizeModel prizeModel$$0) {
        this.prizeModel$$0 = prizeModel$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(prizeModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.v3Challenges.PrizeModel prizeModel$$2, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means this PrizeModel has no number yet under the map. A known number is written on
        // its own as a back reference, which keeps a prize shared by two awards as one object
        // after reading.
        int identity$$0 = identityMap$$0.getKey(prizeModel$$2);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // reward is written before Place, and read takes them in that same order.
            parcel$$1.writeInt(identityMap$$0.put(prizeModel$$2));
            parcel$$1.writeString(prizeModel$$2.reward);
            parcel$$1.writeString(prizeModel$$2.Place);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.cylarix.cylarix.network1.v3Challenges.PrizeModel getParcel() {
        return prizeModel$$0;
    }

    public static com.cylarix.cylarix.network1.v3Challenges.PrizeModel read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        com.cylarix.cylarix.network1.v3Challenges.PrizeModel prizeModel$$1;
        int token$$0 = parcel$$2.readInt();
        int identity$$1 = token$$0;
        // A previously seen token returns the existing PrizeModel. A token still reserved signals
        // an unfinished instance, and read throws.
        if (identityMap$$2.containsKey(identity$$1)) {
            if (identityMap$$2.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            prizeModel$$1 = (com.cylarix.cylarix.network1.v3Challenges.PrizeModel) identityMap$$2.get(identity$$1);
        } else {
            // The empty PrizeModel is registered under a reserved slot before its strings are
            // read, and under the stream token afterwards.
            identity$$1 = identityMap$$2.reserve();
            prizeModel$$1 = new com.cylarix.cylarix.network1.v3Challenges.PrizeModel();
            identityMap$$2.put(identity$$1, prizeModel$$1);
            prizeModel$$1.reward = parcel$$2.readString();
            prizeModel$$1.Place = parcel$$2.readString();
            identityMap$$2.put(token$$0, prizeModel$$1);
        }
        return prizeModel$$1;
    }

    public static final Parcelable.Creator<PrizeModel$$Parcelable> CREATOR = new Creator<PrizeModel$$Parcelable>() {
        @Override
        public PrizeModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A new empty map means identity numbers from another parcel operation are never
            // reused here.
            return new PrizeModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public PrizeModel$$Parcelable[] newArray(int size) {
            return new PrizeModel$$Parcelable[size];
        }
    };
}
