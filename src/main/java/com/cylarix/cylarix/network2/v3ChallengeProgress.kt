package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * percent has no range check, and display is stored independently of it.
 */
@Parcelize
data class v3ChallengeProgress(
    @SerializedName("Percent") val percent: Float,
    @SerializedName("Display") val display: String
) : Parcelable
