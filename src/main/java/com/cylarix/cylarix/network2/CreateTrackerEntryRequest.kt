/*
 * Request for a new tracker entry, serialized under Gson keys. @Parcelize makes it Parcelable, so
 * each TrackerEntryValueV2 in values must also be Parcelable.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateTrackerEntryRequest(
    @SerializedName("EntryDate") val entryDate: String,
    @SerializedName("Source") val source: String,
    @SerializedName("TrackerId") val trackerId: String,
    @SerializedName("Values") val values: ArrayList<TrackerEntryValueV2>,
): Parcelable
