package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Both activityId and subType are non-null and must always be supplied.
 */
data class UpdateProgressBody(@SerializedName("ActivityId") val activityId: String, @SerializedName("SubType") val subType: String)
