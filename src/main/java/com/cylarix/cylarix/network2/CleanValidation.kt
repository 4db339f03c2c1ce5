package com.cylarix.cylarix.network2

/**
 * return ValidationResultClean(false,errorMessage)
 *
 * "Required"                      Required valid means not null or empty
 * "Length"                        Length valid means between minLen and maxLen
 * "Double"                        Double valid means between minVal and maxVal (only when CheckRange)
 * "Integer"                       Integer valid means between minVal and maxVal
 *
 * Any other type is always valid.
 */
data class CleanValidation(
    val ValidationTypeName: String,
    val ValidationType: String,
    val ErrorMessage: String,
    val CheckRange: Boolean,
    val Max: Int?,
    val Min: Int?,
    val MinimumLength: Int?,
    val MaximumLength: Int?
) {

    /**
     * Returns the first failing check with ErrorMessage, otherwise valid with an empty message. A
     * null bound skips that side.
     */
    fun validate(value: String?): ValidationResultClean {
        when (ValidationTypeName) {
            "Required" -> {
                // Only null or "" fails. " " passes because its length is 1.
                if(value == null || value.length == 0){
                    return ValidationResultClean(false, ErrorMessage)
                }
            }
            "Length" -> {
                // a missing value counts as length 0
                val length = value?.length ?: 0
                val minLen = MinimumLength
                val maxLen = MaximumLength

                //check left range to see if minLen isn't null and length is smaller than minLen
                if (minLen != null){
                    // Both bounds are inclusive. With minLen 3 and maxLen 5, "abc" and "abcde"
                    // pass but "ab" fails.
                    if(length < minLen){
                        return ValidationResultClean(false, ErrorMessage)
                    }
                }

                //check right range to see if maxLen isn't null and length is bigger than maxLen
                if (maxLen != null){
                    if(length > maxLen){
                        return ValidationResultClean(false, ErrorMessage)
                    }
                }

            }
            "Double" -> {
                //this is double check instead of integer check
                try {
                    //check range
                    if (CheckRange) {
                        // If CheckRange is false or the value is empty, this type always passes.
                        // Text that toFloat cannot parse throws and is caught below, so it passes
                        // too.
                        if (value != null && value.length != 0) {
                            val i = value.toFloat()
                            val min = Min
                            val max = Max
                            if (min != null){
                                if (i < min) {
                                    return ValidationResultClean(false, ErrorMessage)
                                }
                            }
                            if (max != null){
                                if (i > max) {
                                    return ValidationResultClean(false, ErrorMessage)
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
                        // The value is parsed as a float, so "2.5" with Min 2 and Max 3 passes.
                        // Unparseable text is caught and passes.
                        val i = value.toFloat()
                        if (Min != null && i < Min) {
                            return ValidationResultClean(
                                false,
                                ErrorMessage
                            )
                        }
                        if (Max != null && i > Max) {
                            return ValidationResultClean(
                                false,
                                ErrorMessage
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
