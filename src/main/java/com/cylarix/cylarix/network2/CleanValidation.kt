package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * return ValidationResultClean(false,errorMessage)
 *
 * "Required"                      Required valid means not null or empty
 * "Length"                        Length valid means between minLen and maxLen
 * "Double"                        Double valid means between minVal and maxVal (only when checkRange)
 * "Integer"                       Integer valid means between minVal and maxVal
 *
 * Any other type is always valid.
 */
data class CleanValidation(
    @SerializedName("ValidationTypeName") val validationTypeName: String,
    @SerializedName("ValidationType") val validationType: String,
    @SerializedName("ErrorMessage") val errorMessage: String,
    @SerializedName("CheckRange") val checkRange: Boolean,
    @SerializedName("Max") val max: Int?,
    @SerializedName("Min") val min: Int?,
    @SerializedName("MinimumLength") val minimumLength: Int?,
    @SerializedName("MaximumLength") val maximumLength: Int?
) {

    /**
     * Returns the first failing check with errorMessage, otherwise valid with an empty message. A
     * null bound skips that side.
     */
    fun validate(value: String?): ValidationResultClean {
        when (validationTypeName) {
            "Required" -> {
                // Only null or "" fails. " " passes because its length is 1.
                if(value == null || value.length == 0){
                    return ValidationResultClean(false, errorMessage)
                }
            }
            "Length" -> {
                // a missing value counts as length 0
                val length = value?.length ?: 0
                val minLen = minimumLength
                val maxLen = maximumLength

                //check left range to see if minLen isn't null and length is smaller than minLen
                if (minLen != null){
                    // Both bounds are inclusive. With minLen 3 and maxLen 5, "abc" and "abcde"
                    // pass but "ab" fails.
                    if(length < minLen){
                        return ValidationResultClean(false, errorMessage)
                    }
                }

                //check right range to see if maxLen isn't null and length is bigger than maxLen
                if (maxLen != null){
                    if(length > maxLen){
                        return ValidationResultClean(false, errorMessage)
                    }
                }

            }
            "Double" -> {
                //this is double check instead of integer check
                try {
                    //check range
                    if (checkRange) {
                        // If checkRange is false or the value is empty, this type always passes.
                        // Text that toFloat cannot parse throws and is caught below, so it passes
                        // too.
                        if (value != null && value.length != 0) {
                            val number = value.toFloat()
                            val min = min
                            val max = max
                            if (min != null){
                                if (number < min) {
                                    return ValidationResultClean(false, errorMessage)
                                }
                            }
                            if (max != null){
                                if (number > max) {
                                    return ValidationResultClean(false, errorMessage)
                                }
                            }


                        }
                    }
                } catch (_: Exception) {

                }

            }
            "Integer" -> {
                if (value != null && value.length != 0) {
                    try {
                        // The value is parsed as a float, so "2.5" with min 2 and max 3 passes.
                        // Unparseable text is caught and passes.
                        val number = value.toFloat()
                        if (min != null && number < min) {
                            return ValidationResultClean(
                                false,
                                errorMessage
                            )
                        }
                        if (max != null && number > max) {
                            return ValidationResultClean(
                                false,
                                errorMessage
                            )
                        }
                    } catch (_: java.lang.Exception) {

                    }
                }
            }
            else -> {
                // Any type name other than the four above is valid.
                return ValidationResultClean(true, "")
            }
        }
        return ValidationResultClean(true, "")
    }
}
