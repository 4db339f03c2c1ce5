package com.cylarix.cylarix.network2

/**
 * Not Parcelable; positional construction takes DisplayValue first, unlike TranslatedOption.
 */
data class TranslatedOptionClean(
    val DisplayValue: String,
    val Value: String
)
