package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from these constructor properties, so the Rewards and Programs
 * element types must be Parcelable too.
 */
@Parcelize
data class Section(
    val Id: String,
    val PlanYearId: String,
    val Name: String,
    val Description: String,
    val IsRequired: Boolean,
    val IsPersonal: Boolean,
    val SortOrder: Int,
    val Rewards: ArrayList<SectionRewardV3>,
    val Programs: ArrayList<SectionChallengeStub>
    ) : Parcelable
