package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a day's entries can be put into an Intent or Bundle.
 */
@Parcelize
data class CalendarTrackerEntryDate (
    val Date: String,
    val Calories: Int,
    val ShowCalories: Boolean,
    val CaloriesDisplay: String?,
    val CombinedTrackers: ArrayList<CombinedTracker>
) : Parcelable {
    companion object {
        const val EXTRA_CALENDAR_TRACKER_ENTRIES = "EXTRA_CALENDAR_TRACKER_ENTRIES"
    }
}
