/*
 * Wraps a SubmittedSelfReport as an Android Parcelable and rebuilds it from a Parcel.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read, which take the collection as a parameter so one numbering can be shared. Each record
 * starts with an int identity: a number already known stands for an instance written earlier,
 * otherwise the seven string fields follow in a fixed order that read must consume identically.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubmittedSelfReport$$Parcelable
    implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.SubmittedSelfReport>
{

    private com.cylarix.cylarix.network1.v3Challenges.SubmittedSelfReport submittedSelfReport$$0;
    /**
     * Each call reads with its own empty IdentityCollection, so identity numbers never carry over
     * between separate parcels.
     */
    public final static Parcelable.Creator<SubmittedSelfReport$$Parcelable> CREATOR = new Creator<SubmittedSelfReport$$Parcelable>() {


        @Override
        public SubmittedSelfReport$$Parcelable createFromParcel(Parcel parcel) {
            return new SubmittedSelfReport$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SubmittedSelfReport$$Parcelable[] newArray(int size) {
            return new SubmittedSelfReport$$Parcelable[size] ;
        }

    }
    ;

    public SubmittedSelfReport$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.SubmittedSelfReport submittedSelfReport$$3) {
        submittedSelfReport$$0 = submittedSelfReport$$3;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(submittedSelfReport$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.v3Challenges.SubmittedSelfReport submittedSelfReport$$2, Parcel parcel$$0, int flags, IdentityCollection identityMap$$1) {
        // getKey yields -1 for an instance not yet written in this collection; any other value
        // means only that identity number is written, and the reader resolves it to the same
        // object.
        int identity$$1 = identityMap$$1 .getKey(submittedSelfReport$$2);
        if (identity$$1 != -1) {
            parcel$$0 .writeInt(identity$$1);
        } else {
            // put assigns the next identity, which is written before the fields; the string order
            // below differs from the declaration order and is the format that read must follow
            // exactly.
            parcel$$0 .writeInt(identityMap$$1 .put(submittedSelfReport$$2));
            parcel$$0 .writeString(submittedSelfReport$$2 .attachmentUrl);
            parcel$$0 .writeString(submittedSelfReport$$2 .userComment);
            parcel$$0 .writeString(submittedSelfReport$$2 .attachment);
            parcel$$0 .writeString(submittedSelfReport$$2 .statusDisplay);
            parcel$$0 .writeString(submittedSelfReport$$2 .reviewDate);
            parcel$$0 .writeString(submittedSelfReport$$2 .reviewComments);
            parcel$$0 .writeString(submittedSelfReport$$2 .submittedDate);
        }
    }

    @Override
    public com.cylarix.cylarix.network1.v3Challenges.SubmittedSelfReport getParcel() {
        return submittedSelfReport$$0;
    }

    public static com.cylarix.cylarix.network1.v3Challenges.SubmittedSelfReport read(Parcel parcel$$1, IdentityCollection identityMap$$3) {
        int identity$$2 = parcel$$1 .readInt();
        // A known identity is either a finished instance, returned as-is so shared references stay
        // shared, or a reserved slot still being built, which this reader cannot resolve and so
        // aborts on.
        if (identityMap$$3 .containsKey(identity$$2)) {
            if (identityMap$$3 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.cylarix.cylarix.network1.v3Challenges.SubmittedSelfReport) identityMap$$3 .get(identity$$2));
            }
        } else {
            // The new, still empty report is registered in a reserved slot before any field is
            // read.
            int identity$$44 = identityMap$$3 .reserve();
            com.cylarix.cylarix.network1.v3Challenges.SubmittedSelfReport submittedSelfReport$$1 = new com.cylarix.cylarix.network1.v3Challenges.SubmittedSelfReport();
            identityMap$$3 .put(identity$$44, submittedSelfReport$$1);
            // Every entry is a plain string, so swapping any two reads would put values into the
            // wrong fields without any error.
            submittedSelfReport$$1 .attachmentUrl = parcel$$1 .readString();
            submittedSelfReport$$1 .userComment = parcel$$1 .readString();
            submittedSelfReport$$1 .attachment = parcel$$1 .readString();
            submittedSelfReport$$1 .statusDisplay = parcel$$1 .readString();
            submittedSelfReport$$1 .reviewDate = parcel$$1 .readString();
            submittedSelfReport$$1 .reviewComments = parcel$$1 .readString();
            submittedSelfReport$$1 .submittedDate = parcel$$1 .readString();
            com.cylarix.cylarix.network1.v3Challenges.SubmittedSelfReport submittedSelfReport$$0 = submittedSelfReport$$1;
            // Also maps the identity read from the parcel to this report, so a later record
            // carrying that number returns this same object.
            identityMap$$3 .put(identity$$2, submittedSelfReport$$1);
            return submittedSelfReport$$0;
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
