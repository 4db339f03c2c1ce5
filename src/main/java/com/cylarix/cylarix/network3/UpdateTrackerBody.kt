package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * source defaults to "UserEntry", so callers usually pass only values.
 */
data class UpdateTrackerBody(
    @SerializedName("Source") val source: String = "UserEntry",
    @SerializedName("Values") val values: ArrayList<CreateUpdateTrackerEntryValue>
)
