package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * unit and user may be null, while users is declared as a non-null list.
 */
data class LeaderBoardData(
    @SerializedName("Unit") val unit: String?,
    @SerializedName("Users") val users: ArrayList<LeaderBoardUsersData>,
    @SerializedName("User") val user: LeaderBoardUsersData?
)
