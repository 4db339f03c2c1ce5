package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in a Bundle; all five fields are non-null.
 */
@Parcelize
data class TrackerUserMetrics(
    val Weight: Float,
    val LengthUnits: String,
    val WeightUnits: String,
    val DistanceUnits: String,
    val HeightUnits: String
) : Parcelable
