/*
 * Holds a pass or fail flag with an optional message, null by default.
 */
package com.cylarix.cylarix.view5

data class ValidationResult(
    val passed: Boolean,
    val errorMessage: String? = null,
)
