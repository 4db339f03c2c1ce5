package com.cylarix.cylarix.network2

/**
 * None of the fields has a default, so every value must be supplied.
 */
data class UserLeaderboardEntry(
    val Rank: Int,
    val UserId: String,
    val UserInfo: String,
    val UnitTotal: Float,
    val TotalDays: Int,
    val PhotoUri: String,
)
