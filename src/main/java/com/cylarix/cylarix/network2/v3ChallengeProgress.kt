package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Percent has no range check, and Display is stored independently of it.
 */
@Parcelize
data class v3ChallengeProgress(
    val Percent: Float,
    val Display: String
) : Parcelable
