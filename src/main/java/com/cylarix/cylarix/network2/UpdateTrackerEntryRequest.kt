package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize can only write values if TrackerEntryValueV2 is a parcelable type.
 */
@Parcelize
data class UpdateTrackerEntryRequest(
    @SerializedName("Id") val id: String,
    @SerializedName("Source") val source: String,
    @SerializedName("Values") val values: ArrayList<TrackerEntryValueV2>
) : Parcelable
