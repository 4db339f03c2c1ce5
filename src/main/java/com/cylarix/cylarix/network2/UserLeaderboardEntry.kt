/*
 * One row of a leaderboard as Gson maps it from JSON, with a user's rank, identity, photo and
 * accumulated totals.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

data class UserLeaderboardEntry(
    @SerializedName("Rank") val rank: Int,
    @SerializedName("UserId") val userId: String,
    @SerializedName("UserInfo") val userInfo: String,
    @SerializedName("UnitTotal") val unitTotal: Float,
    @SerializedName("TotalDays") val totalDays: Int,
    @SerializedName("PhotoUri") val photoUri: String,
)
