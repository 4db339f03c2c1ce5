/*
 * Wraps a GenericNotification so it can pass through an Android Parcel, writing and reading its
 * five fields in one fixed order. write records each instance in an IdentityCollection and, if an
 * instance was already written, emits only its integer handle; read reverses this by resolving a
 * known handle back to the same object. writeToParcel and the CREATOR's createFromParcel each
 * start a fresh IdentityCollection, so shared references are recognised only within a single
 * parcel operation. The field order in write and read must match exactly, or every later value is
 * read into the wrong field.
 */
package com.cylarix.cylarix.view1.notifications2;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GenericNotification$$Parcelable
        implements Parcelable, ParcelWrapper<GenericNotification>
{

    private GenericNotification genericNotification;

    public GenericNotification$$Parcelable(GenericNotification wrapped) {
        genericNotification = wrapped;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(genericNotification, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in identitySet costs one int, its existing handle. A new instance gets
     * the key returned by put, followed by html, entityID, notificationID, type and required
     * encoded as 1 or 0.
     */
    public static void write(GenericNotification notification, Parcel parcel, int parcelFlags, IdentityCollection identitySet) {
        int handle = identitySet.getKey(notification);
        if (handle != -1) {
            parcel.writeInt(handle);
            return;
        } else {
            parcel.writeInt(identitySet.put(notification));
            parcel.writeString(notification.html);
            parcel.writeString(notification.entityID);
            parcel.writeString(notification.notificationID);
            parcel.writeString(notification.type);
            parcel.writeInt(notification.required ? 1 :0);
        }
    }

    public int describeContents() {
        return 0;
    }

    public GenericNotification getParcel() {
        return genericNotification;
    }

    public static final android.os.Parcelable.Creator<GenericNotification$$Parcelable> CREATOR = new android.os.Parcelable.Creator<GenericNotification$$Parcelable>() {
        public GenericNotification$$Parcelable createFromParcel(Parcel parcel) {
            return new GenericNotification$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public GenericNotification$$Parcelable[] newArray(int size) {
            return new GenericNotification$$Parcelable[size];
        }
    };

    /**
     * The leading int is the handle the writer used. A known handle returns the stored object,
     * unless it is only reserved, which means a reference back to an object still being read, so
     * it throws. For a new handle, a slot is reserved and filled with the empty object before its
     * fields are read, and the object is then also stored under the writer's handle so later
     * references to it resolve.
     */
    public static GenericNotification read(Parcel parcel, IdentityCollection identitySet) {
        int identity = parcel.readInt();
        if (identitySet.containsKey(identity)) {
            if (identitySet.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GenericNotification) identitySet.get(identity);
        } else {
            int key = identitySet.reserve();
            GenericNotification notification = new GenericNotification();
            identitySet.put(key, notification);
            notification.html = parcel.readString();
            notification.entityID = parcel.readString();
            notification.notificationID = parcel.readString();
            notification.type = parcel.readString();
            // Only exactly 1 gives true, matching the 1 or 0 that write emits.
            notification.required = parcel.readInt()==1;
            identitySet.put(identity, notification);
            return notification;
        }
    }
}
