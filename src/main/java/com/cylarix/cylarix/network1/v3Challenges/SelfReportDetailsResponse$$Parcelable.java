/*
 * Lets a SelfReportDetailsResponse travel through an Android Parcel by writing and reading its one
 * data field through SelfReportDetailsResponseBody$$Parcelable. writeToParcel and
 * CREATOR.createFromParcel each start a new IdentityCollection. The static write and read methods
 * pass one collection down through every nested call, so an object met twice in one pass is
 * written in full once and afterwards only as its integer key. read has to consume the ints in
 * exactly the order write produced them.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SelfReportDetailsResponse$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse> {

    private com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse selfReportDetailsResponse$$0;

    public SelfReportDetailsResponse$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse selfReportDetailsResponse$$2) {
        selfReportDetailsResponse$$0 = selfReportDetailsResponse$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(selfReportDetailsResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse selfReportDetailsResponse$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // A result of -1 means this object has not been written yet in this pass. Any other value
        // is the key it got earlier, and only that key is written.
        int identity$$2 = identityMap$$0.getKey(selfReportDetailsResponse$$1);
        if (identity$$2 != -1) {
            parcel$$1.writeInt(identity$$2);
        } else {
            // put records the object and returns its new key. The key goes into the parcel before
            // the fields so that read can register the instance under that same key.
            parcel$$1.writeInt(identityMap$$0.put(selfReportDetailsResponse$$1));
            // The nested body gets the same identity map, so an instance shared with the body is
            // written only once.
            SelfReportDetailsResponseBody$$Parcelable.write(selfReportDetailsResponse$$1.data, parcel$$1, flags, identityMap$$0);
        }
    }

    @Override
    public com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse getParcel() {
        return selfReportDetailsResponse$$0;
    }

    public static final Creator<com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse$$Parcelable> CREATOR = new Creator<com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse$$Parcelable>() {


        @Override
        public com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse$$Parcelable createFromParcel(Parcel parcel$$10) {
            return new com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse$$Parcelable(read(parcel$$10, new IdentityCollection()));
        }


        @Override
        public com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse$$Parcelable[] newArray(int size) {
            return new com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse$$Parcelable[size];
        }
    };

    public static com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse read(Parcel parcel$$11, IdentityCollection identityMap$$10) {
        int identity$$12 = parcel$$11.readInt();
        // A known key is either finished, in which case the same instance is returned, or only
        // reserved, which means the data refers back to an object still being read and the read
        // fails.
        if (identityMap$$10.containsKey(identity$$12)) {
            if (identityMap$$10.isReserved(identity$$12)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse) identityMap$$10.get(identity$$12);
        }

        // A slot is reserved and filled with the empty instance before any field is read. After
        // its fields are set, the instance is stored again under the identity taken from the
        // parcel.
        int key$$7 = identityMap$$10.reserve();
        com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse selfReportDetailsResponse$$3 = new com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse();
        identityMap$$10.put(key$$7, selfReportDetailsResponse$$3);

        selfReportDetailsResponse$$3.data = SelfReportDetailsResponseBody$$Parcelable.read(parcel$$11, identityMap$$10);

        // Storing it under the parcel's key lets any later reference with that key resolve to this
        // same object.
        identityMap$$10.put(identity$$12, selfReportDetailsResponse$$3);
        return selfReportDetailsResponse$$3;

    }
}
