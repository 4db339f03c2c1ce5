package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * Not Parcelable; positional construction takes displayValue first, unlike TranslatedOption.
 */
data class TranslatedOptionClean(
    @SerializedName("DisplayValue") val displayValue: String,
    @SerializedName("Value") val value: String
)
