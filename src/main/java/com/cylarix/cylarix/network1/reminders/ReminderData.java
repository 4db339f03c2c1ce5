/*
 * Pairs the notification and SMS reminders from the server, mapped by Gson and marked for
 * Parceler.
 */
package com.cylarix.cylarix.network1.reminders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ReminderData {

    @Expose
    @SerializedName("NotificationReminder")
    public Reminder notificationReminder;
    @Expose
    @SerializedName("SmsReminder")
    public Reminder smsReminder;

    /**
     * Each present reminder is copied through Reminder.shallowCopy, and a null one stays null in
     * the copy. So a ReminderData holding only an SMS reminder copies without touching the missing
     * notification reminder.
     */
    public ReminderData shallowCopy() {
        ReminderData copy = new ReminderData();

        if (this.notificationReminder != null) {
            copy.notificationReminder = this.notificationReminder.shallowCopy();
        }

        if (this.smsReminder != null) {
            copy.smsReminder = this.smsReminder.shallowCopy();
        }

        return copy;
    }

}
