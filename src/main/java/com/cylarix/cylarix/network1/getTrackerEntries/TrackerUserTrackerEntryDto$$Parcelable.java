/*
 * Writes a TrackerUserTrackerEntryDto into an Android Parcel and rebuilds it, including its list
 * of TrackerEntryValue objects. Each element is written and read through
 * TrackerEntryValue$$Parcelable with the same IdentityCollection. The field order is fixed: three
 * strings, the list, then five strings. read takes them back in that order, so adding or moving a
 * field means changing both methods together. TrackerEntry$$Parcelable calls write and read here
 * for its nested DTO.
 */
package com.cylarix.cylarix.network1.getTrackerEntries;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrackerUserTrackerEntryDto$$Parcelable
    implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.getTrackerEntries.TrackerUserTrackerEntryDto>
{

    private com.cylarix.cylarix.network1.getTrackerEntries.TrackerUserTrackerEntryDto trackerUserTrackerEntryDto$$0;

    public static final Parcelable.Creator<TrackerUserTrackerEntryDto$$Parcelable> CREATOR = new Parcelable.Creator<TrackerUserTrackerEntryDto$$Parcelable>() {


        @Override
        public TrackerUserTrackerEntryDto$$Parcelable createFromParcel(Parcel parcel$$6) {
            // A fresh identity map serves only this top-level unparcel.
            return new TrackerUserTrackerEntryDto$$Parcelable(read(parcel$$6, new IdentityCollection()));
        }

        @Override
        public TrackerUserTrackerEntryDto$$Parcelable[] newArray(int size) {
            return new TrackerUserTrackerEntryDto$$Parcelable[size] ;
        }

    }
    ;

    public TrackerUserTrackerEntryDto$$Parcelable(com.cylarix.cylarix.network1.getTrackerEntries.TrackerUserTrackerEntryDto trackerUserTrackerEntryDto$$2) {
        this.trackerUserTrackerEntryDto$$0 = trackerUserTrackerEntryDto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(trackerUserTrackerEntryDto$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.getTrackerEntries.TrackerUserTrackerEntryDto trackerUserTrackerEntryDto$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // An identity other than -1 means this DTO was already written into this parcel, so only
        // its identity int goes out.
        int identity$$1 = identityMap$$1 .getKey(trackerUserTrackerEntryDto$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
            return;
        }
        // The identity from put comes first so read can register the rebuilt DTO under it.
        parcel$$1 .writeInt(identityMap$$1 .put(trackerUserTrackerEntryDto$$1));
        parcel$$1 .writeString(trackerUserTrackerEntryDto$$1 .EntityId);
        parcel$$1 .writeString(trackerUserTrackerEntryDto$$1 .TrackerGroup);
        parcel$$1 .writeString(trackerUserTrackerEntryDto$$1 .TrackerName);
        // A null list is written as -1 with no elements after it.
        if (trackerUserTrackerEntryDto$$1 .TrackerEntryValues == null) {
            parcel$$1 .writeInt(-1);
        } else {
            // The size comes first so read knows how many element records follow. A list of two
            // values writes 2 and then two records, while an empty list writes 0 and nothing else.
            parcel$$1 .writeInt(trackerUserTrackerEntryDto$$1 .TrackerEntryValues.size());
            for (com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue trackerEntryValue$$4 : trackerUserTrackerEntryDto$$1 .TrackerEntryValues) {
                // Elements share this identity map, so a value placed twice in the list is written
                // in full once and as a bare identity the second time.
                TrackerEntryValue$$Parcelable.write(trackerEntryValue$$4, parcel$$1, flags, identityMap$$1);
            }
        }
        // The five remaining strings follow the list in this order, and read must match it.
        parcel$$1 .writeString(trackerUserTrackerEntryDto$$1 .EntryDate);
        parcel$$1 .writeString(trackerUserTrackerEntryDto$$1 .TrackerId);
        parcel$$1 .writeString(trackerUserTrackerEntryDto$$1 .Id);
        parcel$$1 .writeString(trackerUserTrackerEntryDto$$1 .Timestamp);
        parcel$$1 .writeString(trackerUserTrackerEntryDto$$1 .Source);
    }

    @Override
    public com.cylarix.cylarix.network1.getTrackerEntries.TrackerUserTrackerEntryDto getParcel() {
        return trackerUserTrackerEntryDto$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.cylarix.cylarix.network1.getTrackerEntries.TrackerUserTrackerEntryDto read(Parcel parcel$$7, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$7 .readInt();
        // A known identity returns the DTO built earlier. A reserved one means it is still being
        // built, so reading stops with an exception.
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.cylarix.cylarix.network1.getTrackerEntries.TrackerUserTrackerEntryDto) identityMap$$2 .get(identity$$2));
        }
        // The empty DTO is registered before any field or element is read, so nested reads that
        // point back to it find it.
        int key$$0 = identityMap$$2 .reserve();
        com.cylarix.cylarix.network1.getTrackerEntries.TrackerUserTrackerEntryDto trackerUserTrackerEntryDto$$3 = new com.cylarix.cylarix.network1.getTrackerEntries.TrackerUserTrackerEntryDto();
        identityMap$$2 .put(key$$0, trackerUserTrackerEntryDto$$3);
        trackerUserTrackerEntryDto$$3 .EntityId = parcel$$7 .readString();
        trackerUserTrackerEntryDto$$3 .TrackerGroup = parcel$$7 .readString();
        trackerUserTrackerEntryDto$$3 .TrackerName = parcel$$7 .readString();
        // The count written by write: -1 for a null list, 0 for an empty one, otherwise the number
        // of element records to read.
        int int$$0 = parcel$$7 .readInt();
        java.util.ArrayList<com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue> list$$0;
        if (int$$0 < 0) {
            // This replaces the field's default empty list, so a DTO written with a null list
            // comes back with null.
            list$$0 = null;
        } else {
            // The list is sized to the count, and the loop reads exactly that many element
            // records.
            list$$0 = new java.util.ArrayList<com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue trackerEntryValue$$5 = TrackerEntryValue$$Parcelable.read(parcel$$7, identityMap$$2);
                list$$0 .add(trackerEntryValue$$5);
            }
        }
        trackerUserTrackerEntryDto$$3 .TrackerEntryValues = list$$0;
        trackerUserTrackerEntryDto$$3 .EntryDate = parcel$$7 .readString();
        trackerUserTrackerEntryDto$$3 .TrackerId = parcel$$7 .readString();
        trackerUserTrackerEntryDto$$3 .Id = parcel$$7 .readString();
        trackerUserTrackerEntryDto$$3 .Timestamp = parcel$$7 .readString();
        trackerUserTrackerEntryDto$$3 .Source = parcel$$7 .readString();
        // The DTO is stored under the parcel's identity after all fields and elements are set.
        identityMap$$2 .put(identity$$2, trackerUserTrackerEntryDto$$3);
        return trackerUserTrackerEntryDto$$3;
    }

}
