/*
 * Wraps the tracker reply: Gson maps its JSON "Data" array to per-day entries.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarTrackerResponse2(@SerializedName("Data") val data: ArrayList<CalendarTrackerEntryDate>) : Parcelable
