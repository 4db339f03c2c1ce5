package com.cylarix.cylarix.network3

/**
 * Days is paired with IsPerWeek, and nothing here limits its range.
 */
data class YesNoDetail(
    val   PositiveOutcome: String,
    val  Days: Int,
    val   IsPerWeek: Boolean
)
