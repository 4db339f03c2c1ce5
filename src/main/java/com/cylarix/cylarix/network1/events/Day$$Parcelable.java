/*
 * Lets a Day travel through an Android Parcel and defines how its fields and its list of time
 * slots are flattened and rebuilt. write emits the Day's identity, date, expanded flag and display
 * date, then each TimeSlot through TimeSlot$$Parcelable.write. The same IdentityCollection and
 * flags are handed down to those nested writes. read reverses this step for step.
 * GetSessionExplodedBodyData$$Parcelable calls the static routines for every Day in its list,
 * while writeToParcel and CREATOR handle a Day parcelled on its own.
 */
package com.cylarix.cylarix.network1.events;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Day$$Parcelable
        implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.events.Day> {

    private com.cylarix.cylarix.network1.events.Day day$$0;

    public Day$$Parcelable(com.cylarix.cylarix.network1.events.Day day$$2) {
        day$$0 = day$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(day$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.events.Day day$$1, Parcel parcel$$1,
                             int flags, IdentityCollection identityMap$$0) {
        // -1 from getKey means this Day is new to the collection; otherwise only its earlier
        // identity is written, and read will return the instance it already built for it.
        int identity$$0 = identityMap$$0.getKey(day$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        }
        parcel$$1.writeInt(identityMap$$0.put(day$$1));
        parcel$$1.writeString(day$$1.date);
        // The boolean is stored as 1 or 0; read treats only 1 as true.
        parcel$$1.writeInt(day$$1.expanded ? 1 : 0);
        parcel$$1.writeString(day$$1.displayDate);
        // A count of -1 marks a null list, distinct from an empty list, which writes 0 and no
        // elements. For example, two slots write 2 followed by two TimeSlot records.
        if (day$$1.timeSlots == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(day$$1.timeSlots.size());
            java.util.Iterator<com.cylarix.cylarix.network1.events.TimeSlot> iterator$$0
                    = day$$1.timeSlots.iterator();
            while (iterator$$0.hasNext()) {
                com.cylarix.cylarix.network1.events.TimeSlot timeSlot$$0 =
                        iterator$$0.next();
                com.cylarix.cylarix.network1.events.TimeSlot$$Parcelable.write(timeSlot$$0,
                        parcel$$1, flags, identityMap$$0);
            }
        }
    }

    @Override
    public com.cylarix.cylarix.network1.events.Day getParcel() {
        return day$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.cylarix.cylarix.network1.events.Day read(Parcel parcel$$2,
                                                                   IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // The identity is known but only reserved, meaning the object is still mid-read, so no
            // finished instance can be returned.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.events.Day) identityMap$$1.get(identity$$1);
        }
        com.cylarix.cylarix.network1.events.Day day$$3;
        // Registering the Day before reading its slots lets a nested reference back to it resolve
        // during the loop; it is stored again under identity$$1 once all fields are set.
        int key$$0 = identityMap$$1.reserve();
        day$$3 = new com.cylarix.cylarix.network1.events.Day();
        identityMap$$1.put(key$$0, day$$3);
        day$$3.date = parcel$$2.readString();
        day$$3.expanded = parcel$$2.readInt() == 1;
        day$$3.displayDate = parcel$$2.readString();
        int int$$1 = parcel$$2.readInt();
        java.util.ArrayList<com.cylarix.cylarix.network1.events.TimeSlot> list$$0;
        // A negative count means timeSlots was null when written. This overwrites the empty list a
        // new Day starts with, so a rebuilt Day can end up with null timeSlots.
        if (int$$1 < 0) {
            list$$0 = null;
        } else {
            // Capacity matches the recorded count, and slots are read in the same order write
            // iterated them, sharing the one identity collection.
            list$$0 = new java.util.ArrayList<com.cylarix.cylarix.network1.events.TimeSlot>(int$$1);
            for (int i$$0 = 0; i$$0 < int$$1; i$$0++) {
                com.cylarix.cylarix.network1.events.TimeSlot timeSlot$$1;
                timeSlot$$1 = com.cylarix.cylarix.network1.events.TimeSlot$$Parcelable
                        .read(parcel$$2, identityMap$$1);
                list$$0.add(timeSlot$$1);
            }
        }
        day$$3.timeSlots = list$$0;
        identityMap$$1.put(identity$$1, day$$3);
        return day$$3;
    }

    public static final Parcelable.Creator<Day$$Parcelable> CREATOR
            = new Parcelable.Creator<Day$$Parcelable>() {
        public Day$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each incoming parcel gets its own IdentityCollection, so identities never carry over
            // between parcels.
            return new Day$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public Day$$Parcelable[] newArray(int size) {
            return new Day$$Parcelable[size];
        }
    };
}
