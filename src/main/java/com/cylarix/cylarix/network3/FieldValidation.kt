package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * max and min are nullable, so either bound may be absent whatever checkRange says.
 */
data class FieldValidation(
    @SerializedName("Max") val max: Int?,
    @SerializedName("Min") val min: Int?,
    @SerializedName("CheckRange") val checkRange: Boolean,
    @SerializedName("ErrorMessage") val errorMessage: String,
    @SerializedName("ValidationTypeName") val validationTypeName: String,
    @SerializedName("ValidationType") val validationType: String,
    @SerializedName("TranslationKey") val translationKey: String?
)
