package com.cylarix.cylarix.network1.v3Hra

import com.google.gson.annotations.SerializedName

/**
 * One selectable option. text and value may be null, but both flags are always present.
 */
data class SubmissionItem(
    @SerializedName("Text") val text: String?,
    @SerializedName("Disabled") val disabled: Boolean,
    @SerializedName("Selected") val selected: Boolean,
    @SerializedName("Value") val value: String?
)
