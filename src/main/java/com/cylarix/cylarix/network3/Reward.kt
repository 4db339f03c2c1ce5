package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * goal is a plain Int; no range is checked here.
 */
data class Reward(
        @SerializedName("Rewarded") val rewarded: Boolean,
        @SerializedName("Goal") val goal: Int,
        @SerializedName("Description") val description: String
)
