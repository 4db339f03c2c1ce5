package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Only entryName is required; every other field may be null.
 */
data class TrackerEntryType(
        @SerializedName("EntryNameUntranslated") val entryNameUntranslated: String?,
        @SerializedName("EntryName") val entryName: String,
        @SerializedName("EntryPluralUnits") val entryPluralUnits: String?,
        @SerializedName("EntryValidations") val entryValidations: ArrayList<FieldValidation>?
)
