/*
 * Writes a TrackerEntryValue into an Android Parcel and rebuilds it from one, as a Parcelable
 * wrapper. The TrackerUserTrackerEntryDto wrapper also calls write and read once per list element,
 * passing in its own IdentityCollection, so a value object held twice is written in full only
 * once.
 */
package com.cylarix.cylarix.network1.getTrackerEntries;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrackerEntryValue$$Parcelable
    implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue>
{

    private com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue trackerEntryValue$$0;

    public static final Parcelable.Creator<TrackerEntryValue$$Parcelable> CREATOR = new Parcelable.Creator<TrackerEntryValue$$Parcelable>() {


        @Override
        public TrackerEntryValue$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level unparcel starts a fresh identity map, because identities are only
            // valid within one parcel.
            return new TrackerEntryValue$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public TrackerEntryValue$$Parcelable[] newArray(int size) {
            return new TrackerEntryValue$$Parcelable[size] ;
        }

    }
    ;

    public TrackerEntryValue$$Parcelable(com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue trackerEntryValue$$2) {
        this.trackerEntryValue$$0 = trackerEntryValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(trackerEntryValue$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue trackerEntryValue$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey(trackerEntryValue$$1);
        // An identity other than -1 means this object is already in this parcel, so only its
        // identity int is written.
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
            return;
        }
        // The new identity precedes the fields. The strings go out as Value, Unit, then FieldName,
        // and read must take them back in exactly this order.
        parcel$$1 .writeInt(identityMap$$1 .put(trackerEntryValue$$1));
        parcel$$1 .writeString(trackerEntryValue$$1 .Value);
        parcel$$1 .writeString(trackerEntryValue$$1 .Unit);
        parcel$$1 .writeString(trackerEntryValue$$1 .FieldName);
    }

    @Override
    public com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue getParcel() {
        return trackerEntryValue$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$4 .readInt();
        // A known identity returns the object built earlier. A reserved one means that object is
        // only partly built, so reading stops with an exception.
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue) identityMap$$2 .get(identity$$2));
        }
        // The empty value is registered before its strings are read, as in the other wrappers.
        int key$$0 = identityMap$$2 .reserve();
        com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue trackerEntryValue$$3 = new com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue();
        identityMap$$2 .put(key$$0, trackerEntryValue$$3);
        trackerEntryValue$$3 .Value = parcel$$4 .readString();
        trackerEntryValue$$3 .Unit = parcel$$4 .readString();
        trackerEntryValue$$3 .FieldName = parcel$$4 .readString();
        // The value is stored under the parcel's identity once all three strings are set.
        identityMap$$2 .put(identity$$2, trackerEntryValue$$3);
        return trackerEntryValue$$3;
    }

}
