package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * value is always a String, so numeric field values must be formatted by the caller.
 */
data class CreateUpdateTrackerEntryValue(
    @SerializedName("FieldName") val fieldName: String,
    @SerializedName("Value") val value: String
)
