/*
 * Carries one calendar day's tracker data, filled by Gson from capitalized JSON keys and passed
 * between Android components as a Parcelable.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarTrackerEntryDate (
    @SerializedName("Date") val date: String,
    @SerializedName("Calories") val calories: Int,
    @SerializedName("ShowCalories") val showCalories: Boolean,
    @SerializedName("CaloriesDisplay") val caloriesDisplay: String?,
    @SerializedName("CombinedTrackers") val combinedTrackers: ArrayList<CombinedTracker>
) : Parcelable {
    companion object {
        /**
         * Key string whose value matches its own name, so senders and receivers share one
         * constant.
         */
        const val EXTRA_CALENDAR_TRACKER_ENTRIES = "EXTRA_CALENDAR_TRACKER_ENTRIES"
    }
}
