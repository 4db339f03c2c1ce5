package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, including place and the tracked counts, which are held as strings.
 */
data class LeaderBoardUsersData (
       @SerializedName("Place") val place: String?,
       @SerializedName("Name") val name: String?,
       @SerializedName("ProfileImage") val profileImage: String?,
       @SerializedName("DaysTracked") val daysTracked: String?,
       @SerializedName("UnitTracked") val unitTracked: String?
)
