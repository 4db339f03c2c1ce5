package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize can only write Values if TrackerEntryValueV2 is a parcelable type.
 */
@Parcelize
data class UpdateTrackerEntryRequest(
    val Id: String,
    val Source: String,
    val Values: ArrayList<TrackerEntryValueV2>
) : Parcelable
