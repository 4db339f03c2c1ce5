package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * days is paired with isPerWeek, and nothing here limits its range.
 */
data class YesNoDetail(
    @SerializedName("PositiveOutcome") val   positiveOutcome: String,
    @SerializedName("Days") val  days: Int,
    @SerializedName("IsPerWeek") val   isPerWeek: Boolean
)
