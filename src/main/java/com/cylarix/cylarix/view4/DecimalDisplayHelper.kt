package com.cylarix.cylarix.view4

import timber.log.Timber

/**
 * Rounds values with more than three decimal places to two decimals
 * and returns an empty string for missing values
 */

object DecimalDisplayHelper {

    fun roundValueToTwoDecimals (value: String?) : String {
        try {
            val parts = value?.split(".")

            // Null, whole numbers and strings with more than one dot come back unchanged, with
            // null as empty.
            if (parts.isNullOrEmpty() || parts.size != 2) {
                return value ?: ""
            }

            val decimalPart = parts[1]
            // Only four or more decimals are rounded: "1.23456" becomes "1.23", while "1.234"
            // stays.
            if (decimalPart.length > 3) {
                return String.format("%.2f", value!!.toDouble())
            }

            return value ?: ""
        } catch (exception: Exception) {
            Timber.d("Failed to to round value to 2 decimal places: ${exception.message}")
            return value ?: ""
        }
    }

}
