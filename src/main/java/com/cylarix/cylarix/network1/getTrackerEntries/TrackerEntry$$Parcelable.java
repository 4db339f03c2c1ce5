/*
 * Writes a TrackerEntry into an Android Parcel and rebuilds it from one, so the entry can travel
 * as a Parcelable. write and read handle the fields in the same order: TrackerType, then the
 * nested TrackerUserTrackerEntryDto through its own write and read, then TrackerEntryKeyDate. Both
 * pass one IdentityCollection down through the nested calls, so an instance met twice is written
 * once and rebuilt once.
 */
package com.cylarix.cylarix.network1.getTrackerEntries;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrackerEntry$$Parcelable
    implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry>
{

    /**
     * The entry this wrapper was built with or read into; getParcel hands it back unchanged.
     */
    private com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry trackerEntry$$0;

    public static final Parcelable.Creator<TrackerEntry$$Parcelable> CREATOR = new Parcelable.Creator<TrackerEntry$$Parcelable>() {


        @Override
        public TrackerEntry$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level unparcel starts a fresh identity map, because identities only mean
            // something within one parcel.
            return new TrackerEntry$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public TrackerEntry$$Parcelable[] newArray(int size) {
            return new TrackerEntry$$Parcelable[size] ;
        }

    }
    ;

    public TrackerEntry$$Parcelable(com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry trackerEntry$$2) {
        this.trackerEntry$$0 = trackerEntry$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(trackerEntry$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry trackerEntry$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // An identity other than -1 means this object was already written into this parcel, so
        // only its identity int goes out and read returns the same object again.
        int identity$$1 = identityMap$$1 .getKey(trackerEntry$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
            return;
        }
        // On first sighting, the identity returned by put is written ahead of the fields so read
        // can register the new object under it.
        parcel$$1 .writeInt(identityMap$$1 .put(trackerEntry$$1));
        // The nullable Integer is stored behind a flag: null writes -1 alone, while a value of 3
        // writes 1 followed by 3.
        if (trackerEntry$$1 .TrackerType == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(trackerEntry$$1 .TrackerType);
        }
        // Passing the same identity map lets the DTO and its values share identities with this
        // entry.
        TrackerUserTrackerEntryDto$$Parcelable.write(trackerEntry$$1 .TrackerUserTrackerEntryDto, parcel$$1, flags, identityMap$$1);
        parcel$$1 .writeString(trackerEntry$$1 .TrackerEntryKeyDate);
    }

    @Override
    public com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry getParcel() {
        return trackerEntry$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$4 .readInt();
        // A known identity returns the object already built. If that identity is still reserved,
        // the object is only partly built, so reading stops with an exception.
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry) identityMap$$2 .get(identity$$2));
        }
        // The empty entry is registered before its fields are read, so nested reads that meet it
        // again find it in the map.
        int key$$0 = identityMap$$2 .reserve();
        com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry trackerEntry$$3 = new com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry();
        identityMap$$2 .put(key$$0, trackerEntry$$3);
        // This mirrors the write flag: a negative first int means null, otherwise the value is the
        // next int.
        trackerEntry$$3 .TrackerType = ((parcel$$4 .readInt() < 0)
            ? null
            : parcel$$4 .readInt());
        trackerEntry$$3 .TrackerUserTrackerEntryDto = TrackerUserTrackerEntryDto$$Parcelable.read(parcel$$4, identityMap$$2);
        trackerEntry$$3 .TrackerEntryKeyDate = parcel$$4 .readString();
        // The entry is stored under the identity from the parcel only after every field is filled.
        identityMap$$2 .put(identity$$2, trackerEntry$$3);
        return trackerEntry$$3;
    }

}
