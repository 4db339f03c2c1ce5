/*
 * Writes a Video's four fields to an Android Parcel and reads them back in the same order. Each
 * instance gets an identity number, so a Video that appears twice in one parcel, as it can inside
 * V3ProgramDetail's videos list, is sent once. The second occurrence is restored as the same
 * shared instance. writeToParcel and CREATOR start their own IdentityCollection, while the static
 * write and read accept a collection passed in by an enclosing wrapper.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Video$$Parcelable
    implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.Video>
{

    private com.cylarix.cylarix.network1.v3Challenges.Video video$$1;

    public final static Creator<Video$$Parcelable> CREATOR = new Creator<Video$$Parcelable>() {


        @Override
        public Video$$Parcelable createFromParcel(Parcel parcel) {
            return new Video$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Video$$Parcelable[] newArray(int size) {
            return new Video$$Parcelable[size] ;
        }

    };

    public Video$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.Video video$$2) {
        video$$1 = video$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(video$$1, parcel, flags, new IdentityCollection());
    }

    /**
     * A Video already in the collection writes only its number; otherwise a new number comes
     * first, followed by videoType, name, Thumbnail and order.
     */
    public static void write(com.cylarix.cylarix.network1.v3Challenges.Video video$$2, Parcel parcel$$1, int flags$$1, IdentityCollection identityCollection$$1) {
        int identity$$1 = identityCollection$$1 .getKey(video$$2);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            parcel$$1 .writeInt(identityCollection$$1 .put(video$$2));
            parcel$$1 .writeString(video$$2 .videoType);
            parcel$$1 .writeString(video$$2 .name);
            parcel$$1 .writeString(video$$2 .Thumbnail);
            // order is a primitive int, so it is written directly and needs no null marker, unlike
            // the strings.
            parcel$$1 .writeInt(video$$2 .order);
        }
    }

    @Override
    public Video getParcel() {
        return video$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the instance already built when the identity is known, and otherwise creates a Video
     * and reads its four fields in write's order.
     */
    public static com.cylarix.cylarix.network1.v3Challenges.Video read(Parcel parcel$$2, IdentityCollection identityCollection$$2) {
        int identity$$2 = parcel$$2 .readInt();
        if (identityCollection$$2 .containsKey(identity$$2)) {
            // A reserved slot with no instance in it means construction is still under way, so
            // reading fails instead of returning nothing.
            if (identityCollection$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.v3Challenges.Video) identityCollection$$2 .get(identity$$2);
        } else {
            int reservation$$1 = identityCollection$$2 .reserve();
            com.cylarix.cylarix.network1.v3Challenges.Video video$$3;
            video$$3 = new com.cylarix.cylarix.network1.v3Challenges.Video();
            // The new Video is stored in its reserved slot before its fields are read, so the slot
            // is no longer reserved while the fields are filled in.
            identityCollection$$2 .put(reservation$$1, video$$3);
            video$$3 .videoType = parcel$$2 .readString();
            video$$3 .name = parcel$$2 .readString();
            video$$3 .Thumbnail = parcel$$2 .readString();
            video$$3 .order = parcel$$2 .readInt();
            // Maps the stream's identity number to this Video, so a repeated number later in the
            // same parcel resolves to it.
            identityCollection$$2 .put(identity$$2, video$$3);
            return video$$3;
        }
    }

}
