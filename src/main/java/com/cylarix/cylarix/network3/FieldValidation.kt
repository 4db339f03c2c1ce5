package com.cylarix.cylarix.network3

/**
 * Max and Min are nullable, so either bound may be absent whatever CheckRange says.
 */
data class FieldValidation(
    val Max: Int?,
    val Min: Int?,
    val CheckRange: Boolean,
    val ErrorMessage: String,
    val ValidationTypeName: String,
    val ValidationType: String,
    val TranslationKey: String?
)
