/*
 * Holds one date, its display text and its time slots, filled from JSON keys Date, DisplayDate and
 * TimeSlots; expanded has no JSON annotation and starts true.
 */
package com.cylarix.cylarix.network1.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Day {
    @SerializedName("Date")
    @Expose
    public String date;

    public boolean expanded = true;

    @SerializedName("DisplayDate")
    @Expose
    public String displayDate;

    @SerializedName("TimeSlots")
    @Expose
    public ArrayList<TimeSlot> timeSlots = new ArrayList<TimeSlot>();

}
