/*
 * Gson model of one tracker entry: a tracker name, an entry token and the entered value, all kept
 * as strings.
 */
package com.cylarix.cylarix.network1.reminderTrackerEntry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReminderTrackerEntry {

    @Expose
    @SerializedName("EntryToken")
    public String entryToken;
    @Expose
    @SerializedName("EntryValue")
    public String entryValue;
    @Expose
    @SerializedName("TrackerName")
    public String trackerName;

}
