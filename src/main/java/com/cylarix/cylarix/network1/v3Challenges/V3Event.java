/*
 * Holds one event's details as Gson parses them from the JSON keys named in the annotations, and
 * is marked for Parceler so that V3Event$$Parcelable can write it into an Android Parcel.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class V3Event {

    @SerializedName("Address")
    @Expose
    public String address;

    @SerializedName("SeatsRemaining")
    @Expose
    public String seatsRemaining;

    @SerializedName("RegisteredSessions")
    @Expose
    public ArrayList<V3RegisteredSession> registeredSessions;

    @SerializedName("Location")
    @Expose
    public String location;

    @SerializedName("Time")
    @Expose
    public String time;
}
