/*
 * Moves a Course through an Android Parcel, writing its scalar fields, its page list and its
 * completion dates in one fixed order that read replays exactly. Pages are handed to
 * Page$$Parcelable with the same IdentityCollection, so a page already written in the same pass
 * becomes a back-reference instead of a second copy. writeToParcel and CREATOR each begin with an
 * empty identity map.
 */
package com.cylarix.cylarix.network1.university;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Course$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.university.Course> {
    private com.cylarix.cylarix.network1.university.Course course$$3;
    public static final Creator<Course$$Parcelable> CREATOR = new Creator<Course$$Parcelable>() {
        public Course$$Parcelable createFromParcel(Parcel parcel$$8) {
            return new Course$$Parcelable(read(parcel$$8, new IdentityCollection()));
        }

        public Course$$Parcelable[] newArray(int size) {
            return new Course$$Parcelable[size];
        }
    };

    public Course$$Parcelable(com.cylarix.cylarix.network1.university.Course course$$4) {
        this.course$$3 = course$$4;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.course$$3, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Layout: identity key, title, curriculum name, last-updated date, image, page count then
     * pages, current page id, course-last-updated, date count then dates, curriculum id, course
     * id, description, and the completed flag as 1 or 0.
     */
    public static void write(com.cylarix.cylarix.network1.university.Course course$$5, Parcel parcel$$2, int flags, IdentityCollection identityMap$$2) {
        // A course already in the map is written as its key alone, so one object shared by several
        // parents travels once.
        int identity = identityMap$$2.getKey(course$$5);
        if (identity != -1) {
            parcel$$2.writeInt(identity);
            return;
        }
        parcel$$2.writeInt(identityMap$$2.put(course$$5));
        parcel$$2.writeString(course$$5.courseTitle);
        parcel$$2.writeString(course$$5.curriculumName);
        parcel$$2.writeString(course$$5.lastUpdatedDate);
        parcel$$2.writeString(course$$5.courseImage);
        // A null list is written as count -1 so read can restore null rather than an empty list;
        // an empty list writes 0 and no elements.
        if (course$$5.pages == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(course$$5.pages.size());
            Iterator i$$3 = course$$5.pages.iterator();
            while (i$$3.hasNext()) {
                Page$$Parcelable.write((Page) i$$3.next(), parcel$$2, flags, identityMap$$2);
            }
        }
        parcel$$2.writeString(course$$5.CurrentPageId);
        parcel$$2.writeString(course$$5.courseLastUpdated);
        if (course$$5.completedDates == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(course$$5.completedDates.size());
            Iterator i$$3 = course$$5.completedDates.iterator();
            while (i$$3.hasNext()) {
                parcel$$2.writeString((String) i$$3.next());
            }
        }
        parcel$$2.writeString(course$$5.curriculumId);
        parcel$$2.writeString(course$$5.courseId);
        parcel$$2.writeString(course$$5.courseDescription);
        parcel$$2.writeInt(course$$5.isCompleted ? 1 : 0);
    }

    public com.cylarix.cylarix.network1.university.Course getParcel() {
        return this.course$$3;
    }

    /**
     * Reads fields in exactly the order write emits them, since any reordering on either side
     * shifts every later value. A known identity returns the prior instance, and a reserved one
     * signals a cycle and throws.
     */
    public static com.cylarix.cylarix.network1.university.Course read(Parcel parcel$$4, IdentityCollection identityMap$$5) {
        ArrayList<Page> list$$1;
        int identity$$3 = parcel$$4.readInt();
        if (identityMap$$5.containsKey(identity$$3)) {
            if (identityMap$$5.isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.university.Course) identityMap$$5.get(identity$$3);
        }
        com.cylarix.cylarix.network1.university.Course course$$6 = new com.cylarix.cylarix.network1.university.Course();
        // The course sits under a reserved key while its fields, including nested pages, are read,
        // and is stored under the parcel's identity only once complete.
        int key$$1 = identityMap$$5.reserve();
        identityMap$$5.put(key$$1, course$$6);
        course$$6.courseTitle = parcel$$4.readString();
        course$$6.curriculumName = parcel$$4.readString();
        course$$6.lastUpdatedDate = parcel$$4.readString();
        course$$6.courseImage = parcel$$4.readString();
        // A negative size, such as the -1 written for a null list, yields null; a size of 3 reads
        // three pages, each through Page$$Parcelable with the shared map.
        int size$$1 = parcel$$4.readInt();
        if (size$$1 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new ArrayList<>(size$$1);
            for (int i$$4 = 0; i$$4 < size$$1; i$$4++) {
                list$$1.add(i$$4, Page$$Parcelable.read(parcel$$4, identityMap$$5));
            }
        }
        course$$6.pages = list$$1;
        course$$6.CurrentPageId = parcel$$4.readString();
        course$$6.courseLastUpdated = parcel$$4.readString();
        int size$$2 = parcel$$4.readInt();
        // Dates use the same -1 convention; when the list is null the size is negative, so the
        // loop body never runs.
        ArrayList<String> list$$2 = size$$2 < 0 ? null : new ArrayList<>(size$$2);
        for (int i$$5 = 0; i$$5 < size$$2; i$$5++) {
            //noinspection ConstantConditions
            list$$2.add(i$$5, parcel$$4.readString());
        }
        course$$6.completedDates = list$$2;
        course$$6.curriculumId = parcel$$4.readString();
        course$$6.courseId = parcel$$4.readString();
        course$$6.courseDescription = parcel$$4.readString();
        course$$6.isCompleted = parcel$$4.readInt() == 1;
        identityMap$$5.put(identity$$3, course$$6);
        return course$$6;
    }
}
