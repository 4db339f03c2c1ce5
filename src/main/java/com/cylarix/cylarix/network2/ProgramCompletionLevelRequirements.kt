/*
 * Holds one completion-level requirement, mapped by Gson from capitalized JSON keys and parcelable
 * so it can be passed between Android components.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProgramCompletionLevelRequirements(
    @SerializedName("IsCompleted") var isCompleted: Boolean,
    @SerializedName("DisplayText") var displayText: String,
    @SerializedName("RequirementId") var requirementId: String

) : Parcelable
