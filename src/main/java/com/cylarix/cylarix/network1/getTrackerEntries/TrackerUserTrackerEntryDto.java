/*
 * Holds one user's entry for a tracker as Gson reads it from JSON, marked for Parceler. Every
 * field is a string except the list of TrackerEntryValue items.
 */
package com.cylarix.cylarix.network1.getTrackerEntries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class TrackerUserTrackerEntryDto {


    @SerializedName("EntityId")
    @Expose
    public String EntityId;

    @SerializedName("TrackerGroup")
    @Expose
    public String TrackerGroup;

    @SerializedName("TrackerName")
    @Expose
    public String TrackerName;

    @SerializedName("EntryDate")
    @Expose
    public String EntryDate;

    /**
     * The list starts empty, so a freshly constructed DTO already has a list to add to. The Parcel
     * reader sets it to null when a null list was written.
     */
    @SerializedName("TrackerEntryValues")
    @Expose
    public ArrayList<TrackerEntryValue> TrackerEntryValues = new ArrayList<>();

    @SerializedName("TrackerId")
    @Expose
    public String TrackerId;

    @SerializedName("Id")
    @Expose
    public String Id;

    @SerializedName("Timestamp")
    @Expose
    public String Timestamp;

    @SerializedName("Source")
    @Expose
    public String Source;

}
