package com.cylarix.cylarix.network1.v3Hra

/**
 * One selectable option. Text and Value may be null, but both flags are always present.
 */
data class SubmissionItem(
    val Text: String?,
    val Disabled: Boolean,
    val Selected: Boolean,
    val Value: String?
)
