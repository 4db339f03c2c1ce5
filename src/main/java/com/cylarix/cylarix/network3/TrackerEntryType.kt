package com.cylarix.cylarix.network3

/**
 * Only EntryName is required; every other field may be null.
 */
data class TrackerEntryType(
        val EntryNameUntranslated: String?,
        val EntryName: String,
        val EntryPluralUnits: String?,
        val EntryValidations: ArrayList<FieldValidation>?
)
