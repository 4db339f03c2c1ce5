/*
 * Copies a V3RegisteredSession into an Android Parcel and rebuilds it from one. Each instance gets
 * an identity number, so the same object reached twice in one parcel is written once and restored
 * as one instance. The documents list is written element by element through
 * EventDocument$$Parcelable with the shared collection, and -1 stands for a null list.
 * currentStatus is stored by its enum name, and both booleans are stored as ints, 1 or 0. read has
 * to consume every value in the exact order write emits it.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class V3RegisteredSession$$Parcelable
    implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.V3RegisteredSession>
{

    private com.cylarix.cylarix.network1.v3Challenges.V3RegisteredSession v3RegisteredSession$$1;

    /**
     * Each createFromParcel call starts a fresh IdentityCollection, which matches the fresh one
     * writeToParcel uses.
     */
    public final static Creator<V3RegisteredSession$$Parcelable> CREATOR = new Creator<V3RegisteredSession$$Parcelable>() {


        @Override
        public V3RegisteredSession$$Parcelable createFromParcel(Parcel parcel) {
            return new V3RegisteredSession$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public V3RegisteredSession$$Parcelable[] newArray(int size) {
            return new V3RegisteredSession$$Parcelable[size] ;
        }

    };

    public V3RegisteredSession$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.V3RegisteredSession v3RegisteredSession$$2) {
        v3RegisteredSession$$1 = v3RegisteredSession$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(v3RegisteredSession$$1, parcel, flags, new IdentityCollection());
    }

    /**
     * A known instance writes only its identity number. Otherwise a new number comes first,
     * followed by the fields in the fixed order that read mirrors.
     */
    public static void write(com.cylarix.cylarix.network1.v3Challenges.V3RegisteredSession v3RegisteredSession$$2, Parcel parcel$$1, int flags$$1, IdentityCollection identityCollection$$1) {
        int identity$$1 = identityCollection$$1 .getKey(v3RegisteredSession$$2);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            // Registering the session before its documents are written lets a document that points
            // back to it write only the identity number.
            parcel$$1 .writeInt(identityCollection$$1 .put(v3RegisteredSession$$2));
            parcel$$1 .writeString(v3RegisteredSession$$2 .sessionDate);
            parcel$$1 .writeString(v3RegisteredSession$$2 .sessionDateDisplay);
            // -1 encodes a null documents list; an empty list writes 0 and reads back empty rather
            // than null.
            if (v3RegisteredSession$$2 .documents == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(v3RegisteredSession$$2 .documents.size());
                for (com.cylarix.cylarix.network1.v3Challenges.EventDocument eventdocument : v3RegisteredSession$$2 .documents) {
                    // Sharing the collection means an EventDocument already present in this parcel
                    // is written as just its identity int.
                    com.cylarix.cylarix.network1.v3Challenges.EventDocument$$Parcelable.write(eventdocument, parcel$$1, flags$$1, identityCollection$$1);
                }
            }
            com.cylarix.cylarix.network1.v3Challenges.V3RegisteredSession.SessionStatus sessionstatus;
            sessionstatus = v3RegisteredSession$$2 .currentStatus;
            // The enum goes out as its constant name, or as null when there is none; read looks
            // that name up with Enum.valueOf, so the two sides must agree on the SessionStatus
            // names.
            parcel$$1 .writeString(sessionstatus == null ? null : sessionstatus.name());
            parcel$$1 .writeString(v3RegisteredSession$$2 .sessionName);
            parcel$$1 .writeString(v3RegisteredSession$$2 .sessionDetails);
            parcel$$1 .writeString(v3RegisteredSession$$2 .sessionIdStartDateTime);
            int i$$6;
            // Booleans go out as 1 for true and 0 for false, since the writer here sends them as
            // ints.
            if (v3RegisteredSession$$2 .isInPast) {
                i$$6 = 1;
            } else {
                i$$6 = 0;
            }
            parcel$$1 .writeInt(i$$6);
            parcel$$1 .writeString(v3RegisteredSession$$2 .sessionTimeDisplay);
            parcel$$1 .writeString(v3RegisteredSession$$2 .status);
            int i$$7;
            if (v3RegisteredSession$$2 .isComplete) {
                i$$7 = 1;
            } else {
                i$$7 = 0;
            }
            parcel$$1 .writeInt(i$$7);
        }
    }

    @Override
    public V3RegisteredSession getParcel() {
        return v3RegisteredSession$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the identity int first; an identity seen before returns the instance already rebuilt,
     * and a new one builds a session and reads its fields in write's order.
     */
    public static com.cylarix.cylarix.network1.v3Challenges.V3RegisteredSession read(Parcel parcel$$2, IdentityCollection identityCollection$$2) {
        int identity$$2 = parcel$$2 .readInt();
        if (identityCollection$$2 .containsKey(identity$$2)) {
            // A reserved but unfilled slot means the instance is still being constructed, so
            // reading stops with an exception instead of returning nothing.
            if (identityCollection$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (V3RegisteredSession) identityCollection$$2 .get(identity$$2);
        } else {
            // Storing the empty session in the reserved slot before reading the documents lets a
            // nested back-reference resolve to this partly filled instance.
            int reservation$$1 = identityCollection$$2 .reserve();
            com.cylarix.cylarix.network1.v3Challenges.V3RegisteredSession v3registeredsession;
            v3registeredsession = new com.cylarix.cylarix.network1.v3Challenges.V3RegisteredSession();
            identityCollection$$2 .put(reservation$$1, v3registeredsession);
            v3registeredsession .sessionDate = parcel$$2 .readString();
            v3registeredsession .sessionDateDisplay = parcel$$2 .readString();
            ArrayList<com.cylarix.cylarix.network1.v3Challenges.EventDocument> arraylist$$2;
            int count$$3 = parcel$$2 .readInt();
            // A negative count restores null; zero gives an empty list.
            if (count$$3 < 0) {
                arraylist$$2 = null;
            } else {
                arraylist$$2 = new ArrayList<com.cylarix.cylarix.network1.v3Challenges.EventDocument>();
                for (int i$$4 = 0; i$$4 < count$$3; i$$4++) {
                    arraylist$$2 .add(com.cylarix.cylarix.network1.v3Challenges.EventDocument$$Parcelable.read(parcel$$2, identityCollection$$2));
                }
            }
            v3registeredsession .documents = arraylist$$2;
            com.cylarix.cylarix.network1.v3Challenges.V3RegisteredSession.SessionStatus sessionstatus;
            String string$$3 = parcel$$2 .readString();
            if (string$$3 == null) {
                sessionstatus = null;
            } else {
                // Enum.valueOf throws IllegalArgumentException if the text names no SessionStatus
                // constant.
                sessionstatus = Enum.valueOf(com.cylarix.cylarix.network1.v3Challenges.V3RegisteredSession.SessionStatus.class, string$$3);
            }
            v3registeredsession .currentStatus = sessionstatus;
            v3registeredsession .sessionName = parcel$$2 .readString();
            v3registeredsession .sessionDetails = parcel$$2 .readString();
            v3registeredsession .sessionIdStartDateTime = parcel$$2 .readString();
            boolean flag$$6;
            // Only exactly 1 reads as true; 0 or any other int reads as false.
            if (parcel$$2 .readInt() == 1) {
                flag$$6 = true;
            } else {
                flag$$6 = false;
            }
            v3registeredsession .isInPast = flag$$6;
            v3registeredsession .sessionTimeDisplay = parcel$$2 .readString();
            v3registeredsession .status = parcel$$2 .readString();
            boolean flag$$7;
            if (parcel$$2 .readInt() == 1) {
                flag$$7 = true;
            } else {
                flag$$7 = false;
            }
            v3registeredsession .isComplete = flag$$7;
            // Also maps the stream's identity number to the finished session, so later references
            // with that number in this parcel return it.
            identityCollection$$2 .put(identity$$2, v3registeredsession);
            return v3registeredsession;
        }
    }

}
