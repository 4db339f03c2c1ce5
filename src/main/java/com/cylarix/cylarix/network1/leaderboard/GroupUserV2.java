/*
 * Holds one named entry with a float rank value, mapped from the JSON keys Name and RankValue and
 * carried through parcels.
 */
package com.cylarix.cylarix.network1.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GroupUserV2 {
    @Expose
    @SerializedName("Name")
    public String name;
    @Expose
    @SerializedName("RankValue")
    public float rankValue;
}
