/*
 * Wraps a Question for Android Parcels in the same way as Page$$Parcelable: write emits an
 * identity key and then the fields, and read consumes them in the same order. Answer choices go
 * through AnswerChoice$$Parcelable with the same IdentityCollection, while answer and
 * correctAnswers are plain string lists with no identity tracking. Page$$Parcelable calls write
 * and read directly for each question in a page, so questions nested in a page share that page's
 * identity table instead of starting their own.
 */
package com.cylarix.cylarix.network1.university;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Question$$Parcelable
    implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.university.Question>
{

    /**
     * The wrapped Question, returned by getParcel.
     */
    private com.cylarix.cylarix.network1.university.Question question$$0;

    public static final Parcelable.Creator<Question$$Parcelable> CREATOR = new Parcelable.Creator<Question$$Parcelable>() {


        public Question$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity table is used for each top-level unparcel.
            return new Question$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Question$$Parcelable[] newArray(int size) {
            return new Question$$Parcelable[size] ;
        }

    }
    ;

    public Question$$Parcelable(com.cylarix.cylarix.network1.university.Question question$$2) {
        question$$0 = question$$2;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(question$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.university.Question question$$2, Parcel parcel$$3, int flags, IdentityCollection identityCollection$$1) {
        // -1 means this Question has not been written in this pass. Otherwise only the key goes
        // out, and read resolves it to the earlier instance.
        int identity$$0 = identityCollection$$1 .getKey(question$$2);
        if (identity$$0 != (-1)) {
            parcel$$3 .writeInt(identity$$0);
            return;
        }
        identity$$0 = identityCollection$$1 .put(question$$2);
        parcel$$3 .writeInt(identity$$0);
        parcel$$3 .writeInt(question$$2 .sequenceNumber);
        // Each of the three lists is written as a size followed by its elements, with -1 standing
        // for null; for example, answer ["A","C"] writes 2, "A", "C".
        if (question$$2 .answerChoices == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(question$$2 .answerChoices.size());
            for (com.cylarix.cylarix.network1.university.AnswerChoice answerChoice$$1 : question$$2 .answerChoices) {
                // Choices share the identity table, so an AnswerChoice object referenced twice is
                // written in full only once.
                com.cylarix.cylarix.network1.university.AnswerChoice$$Parcelable.write(answerChoice$$1, parcel$$3, flags, identityCollection$$1);
            }
        }
        if (question$$2 .answer == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(question$$2 .answer.size());
            for (java.lang.String string$$1 : question$$2 .answer) {
                parcel$$3 .writeString(string$$1);
            }
        }
        parcel$$3 .writeString(question$$2 .id);
        parcel$$3 .writeString(question$$2 .pageId);
        // Written as it stands, including its default "None" when setCorrectAnswer found no right
        // choice.
        parcel$$3 .writeString(question$$2 .correctAnswer);
        if (question$$2 .correctAnswers == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(question$$2 .correctAnswers.size());
            for (java.lang.String string$$1 : question$$2 .correctAnswers) {
                parcel$$3 .writeString(string$$1);
            }
        }
        parcel$$3 .writeString(question$$2 .questionType);
        parcel$$3 .writeString(question$$2 .questionText);
    }

    public int describeContents() {
        return 0;
    }

    public com.cylarix.cylarix.network1.university.Question getParcel() {
        return question$$0;
    }

    public static com.cylarix.cylarix.network1.university.Question read(Parcel parcel$$4, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$4 .readInt();
        // A known key returns the earlier instance. A key that is still reserved means that object
        // is not finished, and reading stops with an exception.
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.cylarix.cylarix.network1.university.Question) identityCollection$$2 .get(identity$$1));
        }
        // The empty Question is stored under a reserved key before its choices are read, so nested
        // AnswerChoice reads see it in the table.
        int reservation$$0 = identityCollection$$2 .reserve();
        com.cylarix.cylarix.network1.university.Question question$$1 = new com.cylarix.cylarix.network1.university.Question();
        identityCollection$$2 .put(reservation$$0, question$$1);
        question$$1 .sequenceNumber = parcel$$4 .readInt();
        // A negative size restores null and a non-negative one builds a list of exactly that
        // length; the same pattern repeats for answer and correctAnswers below.
        int size$$0 = parcel$$4 .readInt();
        java.util.ArrayList<com.cylarix.cylarix.network1.university.AnswerChoice> list$$0;
        if (size$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<com.cylarix.cylarix.network1.university.AnswerChoice>(size$$0);
            for (int i$$0 = 0; i$$0 < size$$0; i$$0++)
            {
                list$$0 .add(com.cylarix.cylarix.network1.university.AnswerChoice$$Parcelable.read(parcel$$4, identityCollection$$2));
            }
        }
        question$$1 .answerChoices = list$$0;
        int size$$1 = parcel$$4 .readInt();
        java.util.ArrayList<java.lang.String> list$$1;
        if (size$$1 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new java.util.ArrayList<java.lang.String>(size$$1);
            for (int i$$1 = 0; i$$1 < size$$1; i$$1++)
            {
                // Strings are read directly with no identity key before them, matching how write
                // emits them.
                list$$1 .add(parcel$$4 .readString());
            }
        }
        question$$1 .answer = list$$1;
        question$$1 .id = parcel$$4 .readString();
        question$$1 .pageId = parcel$$4 .readString();
        question$$1 .correctAnswer = parcel$$4 .readString();
        int size$$2 = parcel$$4 .readInt();
        java.util.ArrayList<java.lang.String> list$$2;
        if (size$$2 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new java.util.ArrayList<java.lang.String>(size$$2);
            for (int i$$2 = 0; i$$2 < size$$2; i$$2++)
            {
                list$$2 .add(parcel$$4 .readString());
            }
        }
        question$$1 .correctAnswers = list$$2;
        question$$1 .questionType = parcel$$4 .readString();
        question$$1 .questionText = parcel$$4 .readString();
        // Registers the finished Question under the parcel key so later references to that key
        // resolve to it.
        identityCollection$$2 .put(identity$$1, question$$1);
        return question$$1;
    }

}
