package com.cylarix.cylarix.network3

import java.util.Locale

data class SuccessPlanStep(
        val IsComplete: Boolean,
        val Type: String,
        val Id: String,
        val Description: String,
        val Color: String,
        val Icon: String,
        val CompletionDate: String?,
        val CountRequired: Int?,
        val Flags: List<String>?
) {
    /**
     * Case-insensitive match on Type; any unrecognised or empty value maps to Unknown instead of
     * failing.
     */
    val stepType: SuccessPlanStepType
        get() {
            return when (this.Type.lowercase(Locale.getDefault())) {
                "activity" -> SuccessPlanStepType.Activity
                "points" -> SuccessPlanStepType.Points
                "section" -> SuccessPlanStepType.Section
                "spouse" -> SuccessPlanStepType.Spouse
                else -> SuccessPlanStepType.Unknown
            }
        }

    /**
     * False when Flags is null; the flag name must match exactly, including case.
     */
    fun shouldHideLink(): Boolean {
        return Flags?.contains("HideStepLink") == true
    }
}
