package com.cylarix.cylarix.network3

import java.util.Locale

data class TrackerDefinition(
        val TrackerId: String,
        val TrackerName: String,
        val TrackerType: String,
        val TrackerEntryTypes: ArrayList<TrackerEntryType>,
        val Icon: String?
) {
    /**
     * Case-insensitive match on TrackerType, so "YesNo" and "yesno" both give YesNo; anything else
     * gives Undefined.
     */
    val type: TrackerEntryTypeEnum
        get() {
            return when (this.TrackerType.lowercase(Locale.getDefault())) {
                "fitness" -> TrackerEntryTypeEnum.Fitness
                "count" -> TrackerEntryTypeEnum.Count
                "yesno" -> TrackerEntryTypeEnum.YesNo
                else -> TrackerEntryTypeEnum.Undefined
            }
        }
}
