package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * individual and group are both nullable, so either board may be absent.
 */
data class LeaderBoardResponseData(
    @SerializedName("Flags") val flags: ArrayList<String>,
    @SerializedName("Individual") val individual: LeaderBoardData?,
    @SerializedName("Group") val group: LeaderBoardData?
)
