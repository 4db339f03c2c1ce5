package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from these constructor properties, so the rewards and programs
 * element types must be Parcelable too.
 */
@Parcelize
data class Section(
    @SerializedName("Id") val id: String,
    @SerializedName("PlanYearId") val planYearId: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Description") val description: String,
    @SerializedName("IsRequired") val isRequired: Boolean,
    @SerializedName("IsPersonal") val isPersonal: Boolean,
    @SerializedName("SortOrder") val sortOrder: Int,
    @SerializedName("Rewards") val rewards: ArrayList<SectionRewardV3>,
    @SerializedName("Programs") val programs: ArrayList<SectionChallengeStub>
    ) : Parcelable
