/*
 * Wraps a Page so Android can pass it through a Parcel, writing its fields in a fixed order and
 * reading them back in that same order. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and hand it to the static write and read methods. Those methods also pass the
 * collection down to Question$$Parcelable, so a Page or Question met twice in one pass is written
 * in full once and afterwards only by its integer key. The order of writes in write must match the
 * order of reads in read exactly: adding or moving a field on one side alone misaligns every value
 * after it.
 */
package com.cylarix.cylarix.network1.university;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Page$$Parcelable
    implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.university.Page>
{

    /**
     * The wrapped Page, set by the constructor, written by writeToParcel and returned by
     * getParcel.
     */
    private com.cylarix.cylarix.network1.university.Page page$$0;

    public static final Parcelable.Creator<Page$$Parcelable> CREATOR = new Parcelable.Creator<Page$$Parcelable>() {


        public Page$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts a new identity table, so shared references are restored only
            // within this one Parcel.
            return new Page$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Page$$Parcelable[] newArray(int size) {
            return new Page$$Parcelable[size] ;
        }

    }
    ;

    public Page$$Parcelable(com.cylarix.cylarix.network1.university.Page page$$2) {
        page$$0 = page$$2;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(page$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.university.Page page$$2, Parcel parcel$$3, int flags, IdentityCollection identityCollection$$1) {
        // getKey gives -1 when this Page has not yet been written in this pass. Any other value
        // means it already has, so only its key goes out and read hands back the instance it built
        // earlier.
        int identity$$0 = identityCollection$$1 .getKey(page$$2);
        if (identity$$0 != (-1)) {
            parcel$$3 .writeInt(identity$$0);
            return;
        }
        // On first sight the Page is registered and its new key is written ahead of the field
        // data, so read meets a key it does not yet hold and builds the object.
        identity$$0 = identityCollection$$1 .put(page$$2);
        parcel$$3 .writeInt(identity$$0);
        parcel$$3 .writeInt(page$$2 .sequenceNumber);
        parcel$$3 .writeString(page$$2 .backgroundColor);
        parcel$$3 .writeString(page$$2 .headerText);
        parcel$$3 .writeString(page$$2 .pageVideo);
        // A null list is written as size -1 and an empty list as 0, so read can restore null and
        // empty separately; for example, two questions write 2 followed by two Question records.
        if (page$$2 .questions == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(page$$2 .questions.size());
            for (com.cylarix.cylarix.network1.university.Question question$$1 : page$$2 .questions) {
                com.cylarix.cylarix.network1.university.Question$$Parcelable.write(question$$1, parcel$$3, flags, identityCollection$$1);
            }
        }
        // The boolean is stored as an int, 1 for true and 0 for false.
        parcel$$3 .writeInt(page$$2 .completed ? 1 : 0);
        parcel$$3 .writeString(page$$2 .ownerId);
        parcel$$3 .writeString(page$$2 .dateUpdated);
        parcel$$3 .writeString(page$$2 .dateCreated);
        parcel$$3 .writeString(page$$2 .contentDescription);
        parcel$$3 .writeString(page$$2 .name);
        parcel$$3 .writeString(page$$2 .pageImage);
        parcel$$3 .writeString(page$$2 .id);
        parcel$$3 .writeString(page$$2 .text);
        parcel$$3 .writeString(page$$2 .courseId);
        parcel$$3 .writeString(page$$2 .contentType);
        parcel$$3 .writeString(page$$2 .status);
    }

    public int describeContents() {
        return 0;
    }

    public com.cylarix.cylarix.network1.university.Page getParcel() {
        return page$$0;
    }

    public static com.cylarix.cylarix.network1.university.Page read(Parcel parcel$$4, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$4 .readInt();
        // A known key returns the already built Page, which keeps shared references shared. A key
        // that is still reserved belongs to an object whose read has not finished, and reading
        // stops with an exception.
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.cylarix.cylarix.network1.university.Page) identityCollection$$2 .get(identity$$1));
        }
        // The new Page is stored under a reserved key before its fields are read, so nested
        // Question reads use the same table while this Page is still being filled.
        int reservation$$0 = identityCollection$$2 .reserve();
        com.cylarix.cylarix.network1.university.Page page$$1 = new com.cylarix.cylarix.network1.university.Page();
        identityCollection$$2 .put(reservation$$0, page$$1);
        page$$1 .sequenceNumber = parcel$$4 .readInt();
        page$$1 .backgroundColor = parcel$$4 .readString();
        page$$1 .headerText = parcel$$4 .readString();
        page$$1 .pageVideo = parcel$$4 .readString();
        int size$$0 = parcel$$4 .readInt();
        java.util.ArrayList<com.cylarix.cylarix.network1.university.Question> list$$0;
        // Any negative size, as written for a null list, gives null; otherwise the list is sized
        // exactly and filled with that many Question records.
        if (size$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<com.cylarix.cylarix.network1.university.Question>(size$$0);
            for (int i$$0 = 0; i$$0 < size$$0; i$$0++)
            {
                list$$0 .add(com.cylarix.cylarix.network1.university.Question$$Parcelable.read(parcel$$4, identityCollection$$2));
            }
        }
        page$$1 .questions = list$$0;
        // Only 1 reads as true; any other int reads as false.
        page$$1 .completed = parcel$$4 .readInt()==1;
        page$$1 .ownerId = parcel$$4 .readString();
        page$$1 .dateUpdated = parcel$$4 .readString();
        page$$1 .dateCreated = parcel$$4 .readString();
        page$$1 .contentDescription = parcel$$4 .readString();
        page$$1 .name = parcel$$4 .readString();
        page$$1 .pageImage = parcel$$4 .readString();
        page$$1 .id = parcel$$4 .readString();
        page$$1 .text = parcel$$4 .readString();
        page$$1 .courseId = parcel$$4 .readString();
        page$$1 .contentType = parcel$$4 .readString();
        page$$1 .status = parcel$$4 .readString();
        // Stores the finished Page under the key read from the parcel, so later records carrying
        // that key resolve to this instance.
        identityCollection$$2 .put(identity$$1, page$$1);
        return page$$1;
    }

}
