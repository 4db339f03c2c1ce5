package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * time, unit and enabledDays stay raw strings; only intensity may be null.
 */
data class RemindersResponseDataDto(
    @SerializedName("UserId") val userId: String,
    @SerializedName("TrackerId") val trackerId: String,
    @SerializedName("Enabled") val enabled: Boolean,
    @SerializedName("EnabledDays") val enabledDays: ArrayList<String>,
    @SerializedName("Time") val time: String,
    @SerializedName("Unit") val unit: String,
    @SerializedName("Intensity") val intensity: String?,
    @SerializedName("AlwaysOn") val alwaysOn: Boolean,
)
