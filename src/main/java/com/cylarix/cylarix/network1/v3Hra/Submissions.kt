package com.cylarix.cylarix.network1.v3Hra

import com.google.gson.annotations.SerializedName

/**
 * A set of options. items and maxSelections may be null, so callers must handle both being absent.
 */
data class Submissions(
    @SerializedName("Id") val id: String?,
    @SerializedName("Label") val label: String?,
    @SerializedName("Items") val items: List<SubmissionItem>?,
    @SerializedName("IsMultiSelect") val isMultiSelect: Boolean,
    @SerializedName("HasDefaultOption") val hasDefaultOption: Boolean,
    @SerializedName("DefaultOptionText") val defaultOptionText: String?,
    @SerializedName("DefaultValue") val defaultValue: String?,
    @SerializedName("MaxSelections") val maxSelections: Int?,
    @SerializedName("IsEnabled") val isEnabled: Boolean,
    @SerializedName("IsDefaultValueAll") val isDefaultValueAll: Boolean
)
