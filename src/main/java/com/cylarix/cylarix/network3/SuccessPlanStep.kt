package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.Locale

data class SuccessPlanStep(
        @SerializedName("IsComplete") val isComplete: Boolean,
        @SerializedName("Type") val type: String,
        @SerializedName("Id") val id: String,
        @SerializedName("Description") val description: String,
        @SerializedName("Color") val color: String,
        @SerializedName("Icon") val icon: String,
        @SerializedName("CompletionDate") val completionDate: String?,
        @SerializedName("CountRequired") val countRequired: Int?,
        @SerializedName("Flags") val flags: List<String>?
) {
    /**
     * Case-insensitive match on type; any unrecognised or empty value maps to Unknown instead of
     * failing.
     */
    val stepType: SuccessPlanStepType
        get() {
            return when (this.type.lowercase(Locale.getDefault())) {
                "activity" -> SuccessPlanStepType.Activity
                "points" -> SuccessPlanStepType.Points
                "section" -> SuccessPlanStepType.Section
                "spouse" -> SuccessPlanStepType.Spouse
                else -> SuccessPlanStepType.Unknown
            }
        }

    /**
     * False when flags is null; the flag name must match exactly, including case.
     */
    fun shouldHideLink(): Boolean {
        return flags?.contains("HideStepLink") == true
    }
}
