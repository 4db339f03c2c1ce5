/*
 * One ranked row of a group leaderboard, filled by Gson from keys such as "Rank" and "UnitTotal".
 * Unlike the types above, it is not Parcelable.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

data class GroupLeaderboardEntry (
    @SerializedName("Rank") val rank: Int,
    @SerializedName("UserInfo") val userInfo: String,
    @SerializedName("UnitTotal") val unitTotal: Float,
    @SerializedName("TotalDays") val totalDays: Int,
    @SerializedName("PhotoUri") val photoUri: String,
    @SerializedName("UserId") val userId: String
)
