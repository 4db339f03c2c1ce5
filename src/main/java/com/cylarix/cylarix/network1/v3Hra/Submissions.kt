package com.cylarix.cylarix.network1.v3Hra

/**
 * A set of options. Items and MaxSelections may be null, so callers must handle both being absent.
 */
data class Submissions(
    val Id: String?,
    val Label: String?,
    val Items: List<SubmissionItem>?,
    val IsMultiSelect: Boolean,
    val HasDefaultOption: Boolean,
    val DefaultOptionText: String?,
    val DefaultValue: String?,
    val MaxSelections: Int?,
    val IsEnabled: Boolean,
    val IsDefaultValueAll: Boolean
)
