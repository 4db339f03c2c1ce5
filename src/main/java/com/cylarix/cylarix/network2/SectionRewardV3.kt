package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable because Section.Rewards holds these; a null levelName is kept through the parcel.
 */
@Parcelize
data class SectionRewardV3(
    @SerializedName("RewardString") val rewardString: String,
    @SerializedName("CurrencyValue") val currencyValue: Int,
    @SerializedName("ProgramMinimum") val programMinimum: Int,
    @SerializedName("LevelName") val levelName: String?
    ) : Parcelable
