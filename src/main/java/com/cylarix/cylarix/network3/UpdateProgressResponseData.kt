package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Pairs the activityId with the full activity it identifies.
 */
data class UpdateProgressResponseData(@SerializedName("ActivityId") val activityId: String, @SerializedName("Activity") val activity: Activity)
