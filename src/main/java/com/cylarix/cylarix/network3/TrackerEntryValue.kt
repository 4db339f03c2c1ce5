package com.cylarix.cylarix.network3

/**
 * Value is nullable, while DisplayValue and FieldName are always present.
 */
data class TrackerEntryValue(
    val DisplayValue: String,
    val FieldName: String,
    val Value: String?
)
