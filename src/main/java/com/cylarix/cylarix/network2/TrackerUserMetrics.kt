/*
 * Carries a user's weight and four unit labels, read by Gson from capitalized JSON keys.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Weight is a bare Float whose unit is named only by weightUnits.
 */
@Parcelize
data class TrackerUserMetrics(
    @SerializedName("Weight") val weight: Float,
    @SerializedName("LengthUnits") val lengthUnits: String,
    @SerializedName("WeightUnits") val weightUnits: String,
    @SerializedName("DistanceUnits") val distanceUnits: String,
    @SerializedName("HeightUnits") val heightUnits: String
) : Parcelable
