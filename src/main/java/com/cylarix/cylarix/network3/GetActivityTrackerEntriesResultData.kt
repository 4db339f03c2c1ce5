/*
 * Plain Gson-mapped holder pairing a tracker field name with its TrackerEntry list.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class GetActivityTrackerEntriesResultData(
    @SerializedName("TrackerFieldName") val trackerFieldName: String,
    @SerializedName("Entries") val entries: ArrayList<TrackerEntry>,
)
