package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * source defaults to "UserEntry"; callers that skip it must pass trackerId and values by name.
 */
data class CreateTrackerEntryBody(
    @SerializedName("EntryDate") val entryDate: String,
    @SerializedName("Source") val source : String = "UserEntry",
    @SerializedName("TrackerId") val trackerId: String,
    @SerializedName("Values") val values: ArrayList<CreateUpdateTrackerEntryValue>,
)
