package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable because Section.Rewards holds these; a null LevelName is kept through the parcel.
 */
@Parcelize
data class SectionRewardV3(
    val RewardString: String,
    val CurrencyValue: Int,
    val ProgramMinimum: Int,
    val LevelName: String?
    ) : Parcelable
