/*
 * Carries a ReminderData through an Android Parcel as an identity key followed by its notification
 * reminder and then its SMS reminder, each handled by Reminder$$Parcelable with the same
 * IdentityCollection. Sharing the collection keeps object identity: if both fields point at one
 * Reminder, the second is written as that reminder's key alone, and read hands back the instance
 * it already built for the first field.
 */
package com.cylarix.cylarix.network1.reminders;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReminderData$$Parcelable implements Parcelable, ParcelWrapper<ReminderData> {

    public static final Creator<ReminderData$$Parcelable> CREATOR = new Creator<ReminderData$$Parcelable>() {

        @Override
        public ReminderData$$Parcelable createFromParcel(Parcel source) {
            return new ReminderData$$Parcelable(read(source, new IdentityCollection()));
        }

        @Override
        public ReminderData$$Parcelable[] newArray(int size) {
            return new ReminderData$$Parcelable[size];
        }

    };

    private ReminderData reminderData;

    public ReminderData$$Parcelable(ReminderData reminderData) {
        this.reminderData = reminderData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        write(this.reminderData, dest, flags, new IdentityCollection());
    }

    /**
     * writeToParcel passes a fresh IdentityCollection, so each parcel write starts a new pass.
     * Within that pass, any object seen again is reduced to its key.
     */
    public static void write(ReminderData reminderData, Parcel dest, int flags, IdentityCollection identityCollection) {
        int mapKey = identityCollection.getKey(reminderData);
        if (mapKey != -1) {
            dest.writeInt(mapKey);
            return;
        }

        mapKey = identityCollection.put(reminderData);
        dest.writeInt(mapKey);

        Reminder$$Parcelable.write(reminderData.notificationReminder, dest, flags, identityCollection);
        Reminder$$Parcelable.write(reminderData.smsReminder, dest, flags, identityCollection);
    }

    @Override
    public ReminderData getParcel() {
        return reminderData;
    }

    /**
     * A key that is present but only reserved means the object is still being built further up
     * this read, so the read throws rather than return a half-filled instance. A fully registered
     * key returns the existing object.
     */
    public static ReminderData read(Parcel source, IdentityCollection identityCollection) {
        int mapKey = source.readInt();
        if (identityCollection.containsKey(mapKey)) {
            if (identityCollection.isReserved(mapKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (ReminderData) identityCollection.get(mapKey);
        }

        int reservation = identityCollection.reserve();
        ReminderData data = new ReminderData();
        identityCollection.put(reservation, data);
        data.notificationReminder = Reminder$$Parcelable.read(source, identityCollection);
        data.smsReminder = Reminder$$Parcelable.read(source, identityCollection);

        identityCollection.put(mapKey, data);
        return data;
    }
}
