/*
 * Gson model for a group leaderboard entry, also marked for Parceler. The numeric fields are boxed
 * so a missing value stays null. groupUsers has no default, so it is null until set.
 */
package com.cylarix.cylarix.network1.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class GroupLeaderboardEntry {

    @Expose
    @SerializedName("OwnerType")
    public String ownerType;

    @Expose
    @SerializedName("Direction")
    public String direction;

    @Expose
    @SerializedName("UserInfo")
    public String userInfo;

    @Expose
    @SerializedName("TotalDays")
    public Integer totalDays;

    @Expose
    @SerializedName("OwnerId")
    public String ownerId;

    @Expose
    @SerializedName("UserId")
    public String userId;

    @Expose
    @SerializedName("GroupUsers")
    public ArrayList<GroupUser> groupUsers;

    @Expose
    @SerializedName("UnitTotal")
    public Float unitTotal;

    @Expose
    @SerializedName("Rank")
    public Integer rank;
}
