/*
 * Seven weekday flags that Gson maps from JSON, marked for Parceler so that Days$$Parcelable
 * carries them. shallowCopy yields a separate duplicate.
 */
package com.cylarix.cylarix.network1.reminders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Days {

    @Expose
    @SerializedName("Friday")
    public boolean friday;
    @Expose
    @SerializedName("Monday")
    public boolean monday;
    @Expose
    @SerializedName("Saturday")
    public boolean saturday;
    @Expose
    @SerializedName("Sunday")
    public boolean sunday;
    @Expose
    @SerializedName("Thursday")
    public boolean thursday;
    @Expose
    @SerializedName("Tuesday")
    public boolean tuesday;
    @Expose
    @SerializedName("Wednesday")
    public boolean wednesday;


    /**
     * Every field is a primitive boolean, so the copy shares nothing with the original. Toggling a
     * day on the copy leaves the source unchanged.
     */
    public Days shallowCopy() {
        Days copy = new Days();
        copy.monday = this.monday;
        copy.tuesday = this.tuesday;
        copy.wednesday = this.wednesday;
        copy.thursday = this.thursday;
        copy.friday = this.friday;
        copy.saturday = this.saturday;
        copy.sunday = this.sunday;
        return copy;
    }
}
