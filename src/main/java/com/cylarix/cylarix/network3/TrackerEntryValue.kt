package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * value is nullable, while displayValue and fieldName are always present.
 */
data class TrackerEntryValue(
    @SerializedName("DisplayValue") val displayValue: String,
    @SerializedName("FieldName") val fieldName: String,
    @SerializedName("Value") val value: String?
)
