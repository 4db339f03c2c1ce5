package com.cylarix.cylarix.network3

/**
 * Value is always a String, so numeric field values must be formatted by the caller.
 */
data class CreateUpdateTrackerEntryValue(
    val FieldName: String,
    val Value: String
)
