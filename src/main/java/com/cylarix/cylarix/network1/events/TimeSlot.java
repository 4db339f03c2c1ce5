/*
 * Groups sessions under one display time, filled by Gson from SessionTime and Sessions. The list
 * starts empty but can be replaced by null.
 */
package com.cylarix.cylarix.network1.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class TimeSlot {

    @Expose
    @SerializedName("SessionTime")
    public String sessionTime;
    @Expose
    @SerializedName("Sessions")
    public ArrayList<Session2> sessions = new ArrayList<Session2>();

}
