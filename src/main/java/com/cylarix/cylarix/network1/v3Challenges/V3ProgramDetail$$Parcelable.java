/*
 * Copies a V3ProgramDetail into an Android Parcel and rebuilds it from one, so the object can be
 * passed in Intents or Bundles. writeToParcel and CREATOR each start a fresh IdentityCollection
 * and hand off to the static write and read methods. Other wrappers call those methods with a
 * shared collection, so an instance met twice in one parcel is written once and read back as a
 * single object. Fields go out in a fixed order, and read must take them in exactly that order.
 * Each list is preceded by its size, or by -1 when it is null.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one V3ProgramDetail; getParcel returns the reference given to the constructor, or the one
 * rebuilt by CREATOR.
 */
public class V3ProgramDetail$$Parcelable
    implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.V3ProgramDetail>
{

    private com.cylarix.cylarix.network1.v3Challenges.V3ProgramDetail programDetail$$1;

    /**
     * Android finds this static field by name when unparceling; createFromParcel builds a new
     * IdentityCollection on each call, so identity numbers never carry over from one parcel to
     * another.
     */
    public final static Creator<V3ProgramDetail$$Parcelable> CREATOR = new Creator<V3ProgramDetail$$Parcelable>() {


        @Override
        public V3ProgramDetail$$Parcelable createFromParcel(Parcel parcel) {
            return new V3ProgramDetail$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public V3ProgramDetail$$Parcelable[] newArray(int size) {
            // Only allocates the slots; the elements stay null until the framework fills them.
            return new V3ProgramDetail$$Parcelable[size] ;
        }

    };

    public V3ProgramDetail$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.V3ProgramDetail programDetail$$2) {
        programDetail$$1 = programDetail$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per top-level write restarts identity numbering for each parcel,
        // which matches the fresh collection createFromParcel uses on the reading side.
        write(programDetail$$1, parcel, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.v3Challenges.V3ProgramDetail programDetail$$2, Parcel parcel$$1, int flags$$1, IdentityCollection identityCollection$$1) {
        // getKey gives -1 for an instance not yet written in this parcel; any other value is the
        // number assigned earlier, so a repeat costs one int and read resolves it to the first
        // copy.
        int identity$$1 = identityCollection$$1 .getKey(programDetail$$2);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            // put assigns the next identity number and records the instance before its fields are
            // written, so a nested object that points back to this detail writes only that number
            // instead of recursing.
            parcel$$1 .writeInt(identityCollection$$1 .put(programDetail$$2));
            // -1 marks a null list so read can restore null; an empty list writes 0 and comes back
            // as an empty ArrayList. For example, two groups write 2 and then two parcelables.
            if (programDetail$$2 .programGroups == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(programDetail$$2 .programGroups.size());
                for (com.cylarix.cylarix.network1.v3Challenges.ProgramGroup progroup : programDetail$$2 .programGroups) {
                    // Groups go through the Parcel's own Parcelable mechanism, not a static write
                    // with the shared collection, so ProgramGroup must itself be Parcelable and
                    // repeated groups are not matched up by identity.
                    parcel$$1 .writeParcelable(progroup, flags$$1);
                }
            }
            parcel$$1 .writeString(programDetail$$2 .programDateDisplay);
            parcel$$1 .writeString(programDetail$$2 .description);
            if (programDetail$$2 .videos == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(programDetail$$2 .videos.size());
                for (com.cylarix.cylarix.network1.v3Challenges.Video video : programDetail$$2 .videos) {
                    // Videos share identityCollection$$1, so a Video already written elsewhere in
                    // this parcel emits only its identity int here.
                    com.cylarix.cylarix.network1.v3Challenges.Video$$Parcelable.write(video, parcel$$1, flags$$1, identityCollection$$1);
                }
            }
            parcel$$1 .writeString(programDetail$$2 .statusTopText);
            if (programDetail$$2 .ProgramDocuments == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(programDetail$$2 .ProgramDocuments.size());
                for (com.cylarix.cylarix.network1.v3Challenges.V3ProgramDocument v3programdocument : programDetail$$2 .ProgramDocuments) {
                    // Like the groups, documents go out with writeParcelable and come back with
                    // readParcelable, outside the identity collection.
                    parcel$$1 .writeParcelable(v3programdocument, flags$$1);
                }
            }
            if (programDetail$$2 .faqs == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(programDetail$$2 .faqs.size());
                for (com.cylarix.cylarix.network1.v3Challenges.Faq faq : programDetail$$2 .faqs) {
                    // Faqs, invited users and awards all use their wrappers' static write with the
                    // same collection, one element after another after the size int.
                    com.cylarix.cylarix.network1.v3Challenges.Faq$$Parcelable.write(faq, parcel$$1, flags$$1, identityCollection$$1);
                }
            }
            parcel$$1 .writeString(programDetail$$2 .unit);
            if (programDetail$$2 .InvitedUsers == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(programDetail$$2 .InvitedUsers.size());
                for (com.cylarix.cylarix.network1.v3Challenges.InvitedUser inviteduser : programDetail$$2 .InvitedUsers) {
                    com.cylarix.cylarix.network1.v3Challenges.InvitedUser$$Parcelable.write(inviteduser, parcel$$1, flags$$1, identityCollection$$1);
                }
            }
            if (programDetail$$2 .awards == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(programDetail$$2 .awards.size());
                for (com.cylarix.cylarix.network1.v3Challenges.Award award : programDetail$$2 .awards) {
                    com.cylarix.cylarix.network1.v3Challenges.Award$$Parcelable.write(award, parcel$$1, flags$$1, identityCollection$$1);
                }
            }
            parcel$$1 .writeString(programDetail$$2 .statusBottomText);
            // event is written after statusBottomText even though the model declares it earlier;
            // read depends on this position, so moving either line breaks unparceling.
            com.cylarix.cylarix.network1.v3Challenges.V3Event$$Parcelable.write(programDetail$$2 .event, parcel$$1, flags$$1, identityCollection$$1);
            parcel$$1 .writeString(programDetail$$2 .allDocumentText);
        }
    }

    @Override
    public V3ProgramDetail getParcel() {
        return programDetail$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads an identity int first; a known identity returns the instance already built, and a new
     * one creates a V3ProgramDetail and fills its fields in the order write produced them.
     */
    public static com.cylarix.cylarix.network1.v3Challenges.V3ProgramDetail read(Parcel parcel$$2, IdentityCollection identityCollection$$2) {
        int identity$$2 = parcel$$2 .readInt();
        if (identityCollection$$2 .containsKey(identity$$2)) {
            // A reserved slot means an instance with this identity was promised but never stored,
            // so there is nothing to return and reading stops with an exception.
            if (identityCollection$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (V3ProgramDetail) identityCollection$$2 .get(identity$$2);
        } else {
            // Reserving a slot and storing the new empty instance in it at once lets a nested read
            // that refers back to this detail receive the partly filled object instead of raising
            // the reserved-slot error.
            int reservation$$1 = identityCollection$$2 .reserve();
            com.cylarix.cylarix.network1.v3Challenges.V3ProgramDetail programDetail$$3;
            programDetail$$3 = new com.cylarix.cylarix.network1.v3Challenges.V3ProgramDetail();
            identityCollection$$2 .put(reservation$$1, programDetail$$3);
            ArrayList<com.cylarix.cylarix.network1.v3Challenges.ProgramGroup> arraylist$$2;
            int count$$3 = parcel$$2 .readInt();
            // A negative count is the null marker from write; zero yields an empty list.
            if (count$$3 < 0) {
                arraylist$$2 = null;
            } else {
                arraylist$$2 = new ArrayList<com.cylarix.cylarix.network1.v3Challenges.ProgramGroup>();
                for (int i$$4 = 0; i$$4 < count$$3; i$$4++) {
                    // This wrapper's class loader resolves the parcelable class recorded in the
                    // stream for each group.
                    arraylist$$2 .add(((com.cylarix.cylarix.network1.v3Challenges.ProgramGroup) parcel$$2 .readParcelable(com.cylarix.cylarix.network1.v3Challenges.V3ProgramDetail$$Parcelable.class .getClassLoader())));
                }
            }
            programDetail$$3 .programGroups = arraylist$$2;
            programDetail$$3 .programDateDisplay = parcel$$2 .readString();
            programDetail$$3 .description = parcel$$2 .readString();
            ArrayList<com.cylarix.cylarix.network1.v3Challenges.Video> arraylist$$3;
            int count$$4 = parcel$$2 .readInt();
            if (count$$4 < 0) {
                arraylist$$3 = null;
            } else {
                arraylist$$3 = new ArrayList<com.cylarix.cylarix.network1.v3Challenges.Video>();
                for (int i$$5 = 0; i$$5<count$$4; i$$5++) {
                    // Reading through Video$$Parcelable.read with the same collection turns a
                    // repeated identity int back into the Video instance already built.
                    arraylist$$3 .add(com.cylarix.cylarix.network1.v3Challenges.Video$$Parcelable.read(parcel$$2, identityCollection$$2));
                }
            }
            programDetail$$3 .videos = arraylist$$3;
            programDetail$$3 .statusTopText = parcel$$2 .readString();
            ArrayList<com.cylarix.cylarix.network1.v3Challenges.V3ProgramDocument> arraylist$$4;
            int count$$5 = parcel$$2 .readInt();
            if (count$$5 < 0) {
                arraylist$$4 = null;
            } else {
                arraylist$$4 = new ArrayList<com.cylarix.cylarix.network1.v3Challenges.V3ProgramDocument>();
                for (int i$$6 = 0; i$$6 < count$$5; i$$6++) {
                    // Documents are cast from readParcelable just as the groups are, so the stream
                    // must hold V3ProgramDocument parcelables at this point.
                    arraylist$$4 .add(((com.cylarix.cylarix.network1.v3Challenges.V3ProgramDocument) parcel$$2 .readParcelable(com.cylarix.cylarix.network1.v3Challenges.V3ProgramDetail$$Parcelable.class .getClassLoader())));
                }
            }
            programDetail$$3 .ProgramDocuments = arraylist$$4;
            ArrayList<com.cylarix.cylarix.network1.v3Challenges.Faq> arraylist$$5;
            int count$$6 = parcel$$2 .readInt();
            if (count$$6 < 0) {
                arraylist$$5 = null;
            } else {
                arraylist$$5 = new ArrayList<com.cylarix.cylarix.network1.v3Challenges.Faq>();
                for (int i$$7 = 0; i$$7<count$$6; i$$7++) {
                    arraylist$$5 .add(com.cylarix.cylarix.network1.v3Challenges.Faq$$Parcelable.read(parcel$$2, identityCollection$$2));
                }
            }
            programDetail$$3 .faqs = arraylist$$5;
            programDetail$$3 .unit = parcel$$2 .readString();
            ArrayList<com.cylarix.cylarix.network1.v3Challenges.InvitedUser> arraylist$$6;
            int count$$7 = parcel$$2 .readInt();
            if (count$$7 < 0) {
                arraylist$$6 = null;
            } else {
                arraylist$$6 = new ArrayList<com.cylarix.cylarix.network1.v3Challenges.InvitedUser>();
                for (int i$$8 = 0; i$$8 < count$$7; i$$8++) {
                    arraylist$$6 .add(com.cylarix.cylarix.network1.v3Challenges.InvitedUser$$Parcelable.read(parcel$$2, identityCollection$$2));
                }
            }
            programDetail$$3 .InvitedUsers = arraylist$$6;
            ArrayList<com.cylarix.cylarix.network1.v3Challenges.Award> arraylist$$7;
            int count$$8 = parcel$$2 .readInt();
            if (count$$8 < 0) {
                arraylist$$7 = null;
            } else {
                arraylist$$7 = new ArrayList<com.cylarix.cylarix.network1.v3Challenges.Award>();
                for (int i$$9 = 0; i$$9 < count$$8; i$$9++) {
                    arraylist$$7 .add(com.cylarix.cylarix.network1.v3Challenges.Award$$Parcelable.read(parcel$$2, identityCollection$$2));
                }
            }
            programDetail$$3 .awards = arraylist$$7;
            programDetail$$3 .statusBottomText = parcel$$2 .readString();
            // Read at the same position it was written: after statusBottomText and before
            // allDocumentText.
            programDetail$$3 .event = com.cylarix.cylarix.network1.v3Challenges.V3Event$$Parcelable.read(parcel$$2, identityCollection$$2);
            programDetail$$3 .allDocumentText = parcel$$2 .readString();
            // Also maps the identity number read from the stream to the instance, so later
            // references in this parcel that carry that number return it.
            identityCollection$$2 .put(identity$$2, programDetail$$3);
            return programDetail$$3;
        }
    }

}
