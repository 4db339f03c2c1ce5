/*
 * Gson-mapped tracker definition whose free-text trackerType is turned into a TrackerEntryTypeEnum
 * on each read of type, while trackerEntryTypes lists the entry fields it records.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.Locale

/**
 * JSON keys come from the SerializedName annotations, so renaming a Kotlin property does not
 * change which field it reads.
 */
data class TrackerDefinition(
        @SerializedName("TrackerId") val trackerId: String,
        @SerializedName("TrackerName") val trackerName: String,
        @SerializedName("TrackerType") val trackerType: String,
        @SerializedName("TrackerEntryTypes") val trackerEntryTypes: ArrayList<TrackerEntryType>,
        @SerializedName("Icon") val icon: String?
) {
    /**
     * Case-insensitive match on trackerType, so "YesNo" and "yesno" both give YesNo; anything else
     * gives Undefined.
     */
    val type: TrackerEntryTypeEnum
        get() {
            return when (this.trackerType.lowercase(Locale.getDefault())) {
                "fitness" -> TrackerEntryTypeEnum.Fitness
                "count" -> TrackerEntryTypeEnum.Count
                "yesno" -> TrackerEntryTypeEnum.YesNo
                else -> TrackerEntryTypeEnum.Undefined
            }
        }
}
