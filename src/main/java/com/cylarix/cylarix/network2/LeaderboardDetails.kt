package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * Object representing a Leaderboard
 */
data class LeaderboardDetails(
    @SerializedName("Groups") var groups: List<GroupLeaderboardEntry>,
    @SerializedName("Users") var users: List<UserLeaderboardEntry>,
    @SerializedName("HasGroups") var hasGroups: Boolean = false,
    @SerializedName("ShowUsers") val showUsers: Boolean,
    @SerializedName("ShowGroups") val showGroups: Boolean,
    @SerializedName("Units") val units: String = ""
)
