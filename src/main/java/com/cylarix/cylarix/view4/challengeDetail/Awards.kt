/*
 * Parcelable holder of an award's type, place and reward as strings.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Awards(
    val awardType: String,
    val place: String,
    val reward: String
) : Parcelable
