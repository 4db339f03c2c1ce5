/*
 * A single leaderboard row read from JSON, with owner and user ids, a photo URI, optional day
 * count, unit total and rank, a list of group users and a direction string.
 */
package com.cylarix.cylarix.network1.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class UserLeaderboardEntry {
    @Expose
    @SerializedName("OwnerType")
    public String OwnerType;
    @Expose
    @SerializedName("OwnerId")
    public String OwnerId;
    @Expose
    @SerializedName("UserId")
    public String UserId;
    /**
     * The JSON key PhotoUri maps to the lowercase field photoUri.
     */
    @Expose
    @SerializedName("PhotoUri")
    public String photoUri;
    @Expose
    @SerializedName("TotalDays")
    public Integer TotalDays;
    @Expose
    @SerializedName("UnitTotal")
    public Float UnitTotal;
    @Expose
    @SerializedName("Rank")
    public Integer Rank;
    @Expose
    @SerializedName("UserInfo")
    public String UserInfo;
    /**
     * Starts empty, but the parcel reader replaces it with null when a null list was written.
     */
    @Expose
    @SerializedName("GroupUsers")
    public List<GroupUser> GroupUsers = new ArrayList<GroupUser>();
    @Expose
    @SerializedName("Direction")
    public String Direction;
}
