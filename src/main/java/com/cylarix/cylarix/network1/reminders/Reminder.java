/*
 * Gson model of one reminder schedule: identifiers, intensity, unit, time, an enabled flag and the
 * Days it fires on. It is marked for Parceler, which uses Reminder$$Parcelable.
 */
package com.cylarix.cylarix.network1.reminders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Reminder {

    @Expose
    @SerializedName("ChallengeId")
    public String challengeId;
    @Expose
    @SerializedName("ChallengeOwnerId")
    public String challengeOwnerId;
    @Expose
    @SerializedName("Days")
    public Days days;
    @Expose
    @SerializedName("DefaultIntensity")
    public String defaultIntensity;
    @Expose
    @SerializedName("IsEnabled")
    public boolean isEnabled;
    @Expose
    @SerializedName("RelatedUnit")
    public String relatedUnit;
    @Expose
    @SerializedName("Time")
    public String time;
    @Expose
    @SerializedName("TrackerId")
    public String trackerId;

    /**
     * The strings are shared with the original, while days gets its own copy through
     * Days.shallowCopy, so changing a weekday on the copy leaves this reminder's schedule intact.
     * days must be non-null here because it is dereferenced.
     */
    public Reminder shallowCopy() {
        Reminder copy = new Reminder();
        copy.relatedUnit = this.relatedUnit;
        copy.trackerId = this.trackerId;
        copy.challengeOwnerId = this.challengeOwnerId;
        copy.challengeId = this.challengeId;
        copy.isEnabled = this.isEnabled;
        copy.defaultIntensity = this.defaultIntensity;
        copy.time = this.time;
        copy.days = this.days.shallowCopy();
        return copy;
    }

}
