/*
 * Holds a mutable validity flag paired with its message text.
 */
package com.cylarix.cylarix.network2

data class ValidationResult2(
    var valid: Boolean,
    var validationMessage: String
)
