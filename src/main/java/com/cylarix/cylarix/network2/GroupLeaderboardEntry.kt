package com.cylarix.cylarix.network2

/**
 * Plain data holder that, unlike the response types, is not Parcelable.
 */
data class GroupLeaderboardEntry (
    val Rank: Int,
    val UserInfo: String,
    val UnitTotal: Float,
    val TotalDays: Int,
    val PhotoUri: String,
    val UserId: String
)
