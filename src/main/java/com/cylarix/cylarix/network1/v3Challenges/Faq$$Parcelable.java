/*
 * Moves a Faq through an Android Parcel and back using Parceler's IdentityCollection. The static
 * write and read take the map as a parameter, so a parent can share one map, while writeToParcel
 * and CREATOR each supply a fresh one. A first occurrence writes its identity, question, answer
 * and the id flag. A repeat writes only the identity int.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Faq$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.Faq> {

    private com.cylarix.cylarix.network1.v3Challenges.Faq faq$$0;

    public Faq$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.Faq faq$$0) {
        this.faq$$0 = faq$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(faq$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.v3Challenges.Faq faq$$2, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey returns -1 for a Faq not yet numbered in this map, which selects the full-record
        // branch. Any other result is written as a bare back reference.
        int identity$$0 = identityMap$$0.getKey(faq$$2);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(faq$$2));
            parcel$$1.writeString(faq$$2.question);
            parcel$$1.writeString(faq$$2.answer);
            // The boolean is stored as an int, with true as 1 and false as 0. read maps 1 back to
            // true and any other value to false.
            parcel$$1.writeInt(faq$$2.id ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.cylarix.cylarix.network1.v3Challenges.Faq getParcel() {
        return faq$$0;
    }

    public static com.cylarix.cylarix.network1.v3Challenges.Faq read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        com.cylarix.cylarix.network1.v3Challenges.Faq faq$$1;
        int token$$0 = parcel$$2.readInt();
        int identity$$1 = token$$0;
        // A known token returns the earlier Faq instead of building a new one. A reserved token
        // means that Faq is still under construction, and read throws.
        if (identityMap$$2.containsKey(identity$$1)) {
            if (identityMap$$2.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            faq$$1 = (com.cylarix.cylarix.network1.v3Challenges.Faq) identityMap$$2.get(identity$$1);
        } else {
            // The Faq is registered under a reserved slot first, and under the stream token once
            // question, answer and id are filled.
            identity$$1 = identityMap$$2.reserve();
            faq$$1 = new com.cylarix.cylarix.network1.v3Challenges.Faq();
            identityMap$$2.put(identity$$1, faq$$1);
            faq$$1.question = parcel$$2.readString();
            faq$$1.answer = parcel$$2.readString();
            faq$$1.id = parcel$$2.readInt() == 1;
            identityMap$$2.put(token$$0, faq$$1);
        }
        return faq$$1;
    }

    public static final Parcelable.Creator<Faq$$Parcelable> CREATOR = new Creator<Faq$$Parcelable>() {
        @Override
        public Faq$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Faq$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Faq$$Parcelable[] newArray(int size) {
            return new Faq$$Parcelable[size];
        }
    };
}
