package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can travel inside a Bundle or Intent extra.
 */
@Parcelize
data class CreateTrackerEntryRequest(
    val EntryDate: String,
    val Source: String,
    val TrackerId: String,
    val Values: ArrayList<TrackerEntryValueV2>,
): Parcelable
