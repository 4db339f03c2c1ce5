/*
 * Wraps a combined tracker from the server as a calendar tracker entry and maps its free-text type
 * string to an enum value.
 */
package com.cylarix.cylarix.view1.calendar

import com.cylarix.cylarix.network2.CalendarTrackerEntryType
import com.cylarix.cylarix.network2.CombinedTracker
import com.cylarix.cylarix.network2.CombinedTrackerEntry

class CalendarDayTrackerEntry(val trackerId: String, private val Type : String, val trackerName : String, val combinedTrackerEntries: ArrayList<CombinedTrackerEntry>) {
    companion object {
        fun get(entry: CombinedTracker) : CalendarDayTrackerEntry {
            return CalendarDayTrackerEntry(entry.id, entry.type, entry.name, entry.combinedTrackerEntries)
        }
    }

    /**
     * Recomputed on each read; matching ignores case, so YesNo and yesno both give YesNo, and any
     * unknown type falls back to Misc.
     */
    val type : CalendarTrackerEntryType
        get() = when(Type.lowercase()) {
            "measurement" -> CalendarTrackerEntryType.MiscMeasurement
            "count" -> CalendarTrackerEntryType.Count
            "yesno" -> CalendarTrackerEntryType.YesNo
            else -> CalendarTrackerEntryType.Misc
        }
}
