/*
 * Lets a SubmitSelfReportResponse travel through an Android Parcel by delegating its single data
 * field to SubmittedSelfReport$$Parcelable. The public entry points writeToParcel and
 * CREATOR.createFromParcel each start a new IdentityCollection. The static write and read share
 * that collection with the nested report, so an object already seen in the pass is encoded only as
 * its key. read has to mirror write's int order exactly.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubmitSelfReportResponse$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse> {

    private com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse submitSelfReportResponse$$0;

    public SubmitSelfReportResponse$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse submitSelfReportResponse$$2) {
        submitSelfReportResponse$$0 = submitSelfReportResponse$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(submitSelfReportResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes either the existing key for an already-seen response, or a new key followed by the
     * nested report.
     */
    public static void write(com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse submitSelfReportResponse$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$2 = identityMap$$0.getKey(submitSelfReportResponse$$1);
        if (identity$$2 != -1) {
            parcel$$1.writeInt(identity$$2);
        } else {
            // The key is written before the nested data so that read can register this response
            // under the same key.
            parcel$$1.writeInt(identityMap$$0.put(submitSelfReportResponse$$1));
            // The report is written with the same identity map, so a report shared elsewhere in
            // this pass is not duplicated.
            SubmittedSelfReport$$Parcelable.write(submitSelfReportResponse$$1.data, parcel$$1, flags, identityMap$$0);
        }
    }

    @Override
    public com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse getParcel() {
        return submitSelfReportResponse$$0;
    }

    public static final Creator<com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse$$Parcelable> CREATOR = new Creator<com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse$$Parcelable>() {


        @Override
        public com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse$$Parcelable createFromParcel(Parcel parcel$$10) {
            return new com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse$$Parcelable(read(parcel$$10, new IdentityCollection()));
        }


        @Override
        public com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse$$Parcelable[] newArray(int size) {
            return new com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse$$Parcelable[size];
        }
    };

    /**
     * A key already present returns the cached instance. A key that is present but only reserved
     * means a back-reference to an unfinished read, and ParcelerRuntimeException is thrown.
     */
    public static com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse read(Parcel parcel$$11, IdentityCollection identityMap$$10) {
        int identity$$12 = parcel$$11.readInt();
        if (identityMap$$10.containsKey(identity$$12)) {
            if (identityMap$$10.isReserved(identity$$12)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse) identityMap$$10.get(identity$$12);
        }

        // The empty response is reserved and stored before the nested report is read, so the
        // nested read sees a slot for it.
        int key$$7 = identityMap$$10.reserve();
        com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse submitSelfReportResponse$$3 = new com.cylarix.cylarix.network1.v3Challenges.SubmitSelfReportResponse();
        identityMap$$10.put(key$$7, submitSelfReportResponse$$3);

        // The nested report comes from the same parcel position and identity map that write used.
        submitSelfReportResponse$$3.data = SubmittedSelfReport$$Parcelable.read(parcel$$11, identityMap$$10);

        // Storing under the parcel's key lets later occurrences of this identity return this
        // instance.
        identityMap$$10.put(identity$$12, submitSelfReportResponse$$3);
        return submitSelfReportResponse$$3;

    }
}
