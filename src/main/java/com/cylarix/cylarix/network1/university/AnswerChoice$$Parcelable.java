/*
 * Wraps an AnswerChoice so Android can pass it through a Parcel, using Parceler's
 * IdentityCollection to record each instance once. writeToParcel and the CREATOR each start a
 * fresh identity map and hand off to the static write and read, which other wrappers can also call
 * with a shared map. Fields go out in a fixed order that read consumes identically.
 */
package com.cylarix.cylarix.network1.university;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AnswerChoice$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.university.AnswerChoice> {
    private com.cylarix.cylarix.network1.university.AnswerChoice answerChoice$$0;
    public static final Parcelable.Creator<AnswerChoice$$Parcelable> CREATOR = new Creator<AnswerChoice$$Parcelable>() {
        public AnswerChoice$$Parcelable createFromParcel(Parcel parcel$$7) {
            return new AnswerChoice$$Parcelable(read(parcel$$7, new IdentityCollection()));
        }

        public AnswerChoice$$Parcelable[] newArray(int size) {
            return new AnswerChoice$$Parcelable[size];
        }
    };

    public AnswerChoice$$Parcelable(com.cylarix.cylarix.network1.university.AnswerChoice answerChoice$$2) {
        this.answerChoice$$0 = answerChoice$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.answerChoice$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes only a back-reference int when this instance already has a key in the map; otherwise
     * writes its new key, then the boolean as 1 or 0, the sequence number, the help text and the
     * choice text.
     */
    public static void write(com.cylarix.cylarix.network1.university.AnswerChoice answerChoice$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$1) {
        int identity = identityMap$$1.getKey(answerChoice$$1);
        if (identity != -1) {
            parcel$$2.writeInt(identity);
            return;
        }
        parcel$$2.writeInt(identityMap$$1.put(answerChoice$$1));
        parcel$$2.writeInt(answerChoice$$1.isRightAnswer ? 1 : 0);
        parcel$$2.writeInt(answerChoice$$1.sequenceNumber);
        parcel$$2.writeString(answerChoice$$1.helpText);
        parcel$$2.writeString(answerChoice$$1.choiceText);
    }

    public com.cylarix.cylarix.network1.university.AnswerChoice getParcel() {
        return this.answerChoice$$0;
    }

    /**
     * Mirrors write: an identity already present returns the earlier instance, while a
     * still-reserved one means a cycle reached an object whose fields are still being read, which
     * throws.
     */
    public static com.cylarix.cylarix.network1.university.AnswerChoice read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int identity$$0 = parcel$$4.readInt();
        if (identityMap$$3.containsKey(identity$$0)) {
            if (identityMap$$3.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.university.AnswerChoice) identityMap$$3.get(identity$$0);
        }
        com.cylarix.cylarix.network1.university.AnswerChoice answerChoice$$3 = new com.cylarix.cylarix.network1.university.AnswerChoice();
        // The new object is put under a reserved key before its fields are read and under the
        // parcel's identity only afterwards, so a repeated identity seen mid-read is caught.
        int key$$0 = identityMap$$3.reserve();
        identityMap$$3.put(key$$0, answerChoice$$3);
        answerChoice$$3.isRightAnswer = parcel$$4.readInt() == 1;
        answerChoice$$3.sequenceNumber = parcel$$4.readInt();
        answerChoice$$3.helpText = parcel$$4.readString();
        answerChoice$$3.choiceText = parcel$$4.readString();
        identityMap$$3.put(identity$$0, answerChoice$$3);
        return answerChoice$$3;
    }
}
