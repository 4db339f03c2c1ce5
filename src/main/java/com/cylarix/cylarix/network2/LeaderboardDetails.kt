package com.cylarix.cylarix.network2

/**
 * Object representing a Leaderboard
 */
data class LeaderboardDetails(
    var Groups: List<GroupLeaderboardEntry>,
    var Users: List<UserLeaderboardEntry>,
    var HasGroups: Boolean = false,
    val ShowUsers: Boolean,
    val ShowGroups: Boolean,
    val Units: String = ""
)
