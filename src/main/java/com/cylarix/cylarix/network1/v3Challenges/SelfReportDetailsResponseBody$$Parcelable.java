/*
 * Parcels a SelfReportDetailsResponseBody field by field, with the submitted-report list delegated
 * to SubmittedSelfReport$$Parcelable and the document written as a platform Parcelable. write
 * emits the identity key, reportingInstructions, the list, reportingType, document, name,
 * requiresApproval and checkboxText in that order. read takes them back in the same order, so
 * adding or moving a field means changing both methods together. The shared IdentityCollection
 * carries through the list entries, so a report that appears twice comes back as one instance.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SelfReportDetailsResponseBody$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody> {

    private com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody selfReportDetailsResponseBody$$0;

    public SelfReportDetailsResponseBody$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody selfReportDetailsResponseBody$$2) {
        selfReportDetailsResponseBody$$0 = selfReportDetailsResponseBody$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(selfReportDetailsResponseBody$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody selfReportDetailsResponseBody$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$2 = identityMap$$0.getKey(selfReportDetailsResponseBody$$1);
        if (identity$$2 != -1) {
            parcel$$1.writeInt(identity$$2);
        } else {
            // The new key is written first. If this body turns up again in the same pass, only
            // that key is written.
            parcel$$1.writeInt(identityMap$$0.put(selfReportDetailsResponseBody$$1));
            parcel$$1.writeString(selfReportDetailsResponseBody$$1.reportingInstructions);
            // The size slot doubles as a null marker: -1 means no list, and 0 means an empty list.
            // A list of 2 reports writes 2 followed by two report records.
            if (selfReportDetailsResponseBody$$1.submittedReports == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(selfReportDetailsResponseBody$$1.submittedReports.size());
                for (com.cylarix.cylarix.network1.v3Challenges.SubmittedSelfReport submittedSelfReport$$0: selfReportDetailsResponseBody$$1.submittedReports) {
                    // Each entry uses the same identity map, so a report that appears twice is
                    // written in full only once.
                    SubmittedSelfReport$$Parcelable.write(submittedSelfReport$$0, parcel$$1, flags, identityMap$$0);
                }
            }
            parcel$$1.writeString(selfReportDetailsResponseBody$$1.reportingType);
            // The document goes through the platform Parcelable path rather than an
            // identity-tracked wrapper, so it is not deduplicated here.
            parcel$$1.writeParcelable(selfReportDetailsResponseBody$$1.document, flags);
            parcel$$1.writeString(selfReportDetailsResponseBody$$1.name);
            // Parcel has no boolean slot in this code, so the flag is stored as the int 1 for true
            // and 0 for false.
            parcel$$1.writeInt(selfReportDetailsResponseBody$$1.requiresApproval ? 1 : 0);
            parcel$$1.writeString(selfReportDetailsResponseBody$$1.checkboxText);
        }
    }

    @Override
    public com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody getParcel() {
        return selfReportDetailsResponseBody$$0;
    }

    public static final Creator<com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody$$Parcelable> CREATOR = new Creator<com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody$$Parcelable>() {


        @Override
        public com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody$$Parcelable createFromParcel(Parcel parcel$$10) {
            return new com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody$$Parcelable(read(parcel$$10, new IdentityCollection()));
        }


        @Override
        public com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody$$Parcelable[] newArray(int size) {
            return new com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody$$Parcelable[size];
        }
    };

    /**
     * Rebuilds a body from the parcel in exactly the field order that write used. Any mismatch
     * would shift every later read.
     */
    public static com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody read(Parcel parcel$$11, IdentityCollection identityMap$$10) {
        int identity$$12 = parcel$$11.readInt();
        if (identityMap$$10.containsKey(identity$$12)) {
            if (identityMap$$10.isReserved(identity$$12)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody) identityMap$$10.get(identity$$12);
        }

        // Reserving and storing the empty instance first gives nested reads a slot for this body
        // before its fields exist.
        int key$$7 = identityMap$$10.reserve();
        com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody selfReportDetailsResponseBody$$3 = new com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponseBody();
        identityMap$$10.put(key$$7, selfReportDetailsResponseBody$$3);

        selfReportDetailsResponseBody$$3.reportingInstructions = parcel$$11.readString();

        java.util.ArrayList<com.cylarix.cylarix.network1.v3Challenges.SubmittedSelfReport> submittedSelfReportList$$2;
        int size$$2 = parcel$$11.readInt();
        // A negative size is the -1 null marker from write, so the field is restored as null. A
        // size of 0 gives an empty list.
        if (size$$2 < 0) {
            submittedSelfReportList$$2 = null;
        } else {
            // The list is created with the known size as its capacity, and then each report is
            // read in turn with the shared identity map.
            submittedSelfReportList$$2 = new java.util.ArrayList<com.cylarix.cylarix.network1.v3Challenges.SubmittedSelfReport>(size$$2);
            for (int i$$1 = 0; i$$1 < size$$2; i$$1++) {
                SubmittedSelfReport submittedSelfReport$$2;
                submittedSelfReport$$2 = SubmittedSelfReport$$Parcelable.read(parcel$$11, identityMap$$10);
                submittedSelfReportList$$2.add(submittedSelfReport$$2);
            }
        }
        selfReportDetailsResponseBody$$3.submittedReports = submittedSelfReportList$$2;
        selfReportDetailsResponseBody$$3.reportingType = parcel$$11.readString();
        // The class loader of this wrapper is passed so that readParcelable can find the
        // document's class. The result is cast to V3ProgramDocument.
        selfReportDetailsResponseBody$$3.document = ((V3ProgramDocument)parcel$$11.readParcelable(SelfReportDetailsResponseBody$$Parcelable.class.getClassLoader()));
        selfReportDetailsResponseBody$$3.name = parcel$$11.readString();
        // Only 1 turns back into true, which matches the 1/0 encoding in write.
        selfReportDetailsResponseBody$$3.requiresApproval = parcel$$11.readInt() == 1;
        selfReportDetailsResponseBody$$3.checkboxText = parcel$$11.readString();
        // Registering under the parcel's key lets later references to this identity return this
        // instance.
        identityMap$$10.put(identity$$12, selfReportDetailsResponseBody$$3);
        return selfReportDetailsResponseBody$$3;

    }
}
