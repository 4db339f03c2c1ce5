package com.cylarix.cylarix.network3

/**
 * Pairs a tracker field name with its list of TrackerEntry items.
 */
data class GetActivityTrackerEntriesResultData(
    val TrackerFieldName: String,
    val Entries: ArrayList<TrackerEntry>,
)
