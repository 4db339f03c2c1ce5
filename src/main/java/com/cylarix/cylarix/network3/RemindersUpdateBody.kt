package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * intensity and time are the only fields that may be null; all others are required.
 */
data class RemindersUpdateBody(
    @SerializedName("ActivityId") val activityId: String,
    @SerializedName("AlwaysOn") val alwaysOn: Boolean,
    @SerializedName("Enabled") val enabled: Boolean,
    @SerializedName("EnabledDays") val enabledDays: MutableList<String>,
    @SerializedName("Intensity") val intensity: String?,
    @SerializedName("Time") val time: String?,
    @SerializedName("TrackerId") val trackerId: String,
    @SerializedName("Unit") val unit: String,
    @SerializedName("UserId") val userId: String
)
