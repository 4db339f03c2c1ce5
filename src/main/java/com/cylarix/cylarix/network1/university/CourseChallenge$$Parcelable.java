/*
 * Parcels a CourseChallenge for Android, writing its course id list first, then end date, name,
 * completed count, start date and completion target, and reading them back in that same order.
 * Static write and read share an IdentityCollection, so a challenge reached twice in one pass is
 * written once and comes back as the same instance on read; writeToParcel and CREATOR each start a
 * new map.
 */
package com.cylarix.cylarix.network1.university;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CourseChallenge$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.university.CourseChallenge> {
    private com.cylarix.cylarix.network1.university.CourseChallenge courseChallenge$$0;
    public static final Parcelable.Creator<CourseChallenge$$Parcelable> CREATOR = new Creator<CourseChallenge$$Parcelable>() {
        public CourseChallenge$$Parcelable createFromParcel(Parcel parcel$$7) {
            return new CourseChallenge$$Parcelable(read(parcel$$7, new IdentityCollection()));
        }

        public CourseChallenge$$Parcelable[] newArray(int size) {
            return new CourseChallenge$$Parcelable[size];
        }
    };

    public CourseChallenge$$Parcelable(com.cylarix.cylarix.network1.university.CourseChallenge courseChallenge$$2) {
        this.courseChallenge$$0 = courseChallenge$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.courseChallenge$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * If the map already holds this challenge, only its key is written and the rest is skipped;
     * otherwise the newly assigned key leads the record.
     */
    public static void write(com.cylarix.cylarix.network1.university.CourseChallenge courseChallenge$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$1) {
        int identity = identityMap$$1.getKey(courseChallenge$$1);
        if (identity != -1) {
            parcel$$2.writeInt(identity);
            return;
        }
        parcel$$2.writeInt(identityMap$$1.put(courseChallenge$$1));
        // Null course ids are encoded as count -1, distinct from an empty list's 0, so read can
        // restore null.
        if (courseChallenge$$1.courseIds == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(courseChallenge$$1.courseIds.size());
            Iterator i$$0 = courseChallenge$$1.courseIds.iterator();
            while (i$$0.hasNext()) {
                parcel$$2.writeString((String) i$$0.next());
            }
        }
        parcel$$2.writeString(courseChallenge$$1.endDate);
        parcel$$2.writeString(courseChallenge$$1.name);
        parcel$$2.writeInt(courseChallenge$$1.coursesCompleted);
        parcel$$2.writeString(courseChallenge$$1.startDate);
        parcel$$2.writeInt(courseChallenge$$1.courseCompletionTarget);
    }

    public com.cylarix.cylarix.network1.university.CourseChallenge getParcel() {
        return this.courseChallenge$$0;
    }

    /**
     * A known identity short-circuits to the earlier object, and one still reserved means the
     * object is being read while referenced again, which throws.
     */
    public static com.cylarix.cylarix.network1.university.CourseChallenge read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int identity$$0 = parcel$$4.readInt();
        if (identityMap$$3.containsKey(identity$$0)) {
            if (identityMap$$3.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.university.CourseChallenge) identityMap$$3.get(identity$$0);
        }
        com.cylarix.cylarix.network1.university.CourseChallenge courseChallenge$$3 = new com.cylarix.cylarix.network1.university.CourseChallenge();
        // The new challenge is placed under a reserved key before any field is read and filed
        // under the parcel's identity at the end.
        int key$$0 = identityMap$$3.reserve();
        identityMap$$3.put(key$$0, courseChallenge$$3);
        int size$$0 = parcel$$4.readInt();
        // A size of -1 gives null and skips the loop; a size of 2 reads two strings into positions
        // 0 and 1.
        ArrayList<String> list$$0 = size$$0 < 0 ? null : new ArrayList<>(size$$0);
        for (int i$$2 = 0; i$$2 < size$$0; i$$2++) {
            //noinspection ConstantConditions
            list$$0.add(i$$2, parcel$$4.readString());
        }
        courseChallenge$$3.courseIds = list$$0;
        courseChallenge$$3.endDate = parcel$$4.readString();
        courseChallenge$$3.name = parcel$$4.readString();
        // Ints and strings must be read as the same types in the same order they were written,
        // because the parcel holds no field names.
        courseChallenge$$3.coursesCompleted = parcel$$4.readInt();
        courseChallenge$$3.startDate = parcel$$4.readString();
        courseChallenge$$3.courseCompletionTarget = parcel$$4.readInt();
        identityMap$$3.put(identity$$0, courseChallenge$$3);
        return courseChallenge$$3;
    }
}
