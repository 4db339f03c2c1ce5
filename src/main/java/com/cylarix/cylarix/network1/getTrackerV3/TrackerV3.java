/*
 * Holds one tracker as received in JSON: its id, name, type, icon, field definitions and recorded
 * entries. Where JSON keys and Java field names differ, Gson maps each annotated key onto its
 * field, for example TrackerFields onto TrackerEntryTypes.
 */
package com.cylarix.cylarix.network1.getTrackerV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.network2.TrackerEntry;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TrackerV3 {
    @Expose
    @SerializedName("TrackerId")
    public String Id;

    @Expose
    @SerializedName("TrackerName")
    public String TrackerName;

    @Expose
    @SerializedName("TrackerType")
    public String TrackerType;

    @Expose
    @SerializedName("TrackerFields")
    public List<TrackerEntryTypeV3> TrackerEntryTypes = new ArrayList<>();

    @Expose
    @SerializedName("TrackerEntries")
    public List<TrackerEntry> TrackerEntriesList = new ArrayList<>();

    @Expose
    @SerializedName("TrackerIcon")
    public String TrackerIcon;
}
