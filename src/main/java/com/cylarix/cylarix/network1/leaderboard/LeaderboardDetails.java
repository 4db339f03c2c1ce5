/*
 * Leaderboard payload read from JSON, holding lists of group and user entries, an optional
 * HasGroups flag and a Units string.
 */
package com.cylarix.cylarix.network1.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class LeaderboardDetails {
    /**
     * Lists start empty, but the parcel reader sets them to null when a null list was written.
     */
    @Expose
    @SerializedName("Groups")
    public List<GroupLeaderboardEntry> Groups = new ArrayList<GroupLeaderboardEntry>();
    @Expose
    @SerializedName("Users")
    public List<UserLeaderboardEntry> Users = new ArrayList<UserLeaderboardEntry>();
    @Expose
    @SerializedName("HasGroups")
    public Boolean HasGroups;
    @Expose
    @SerializedName("Units")
    public String Units;
}
