/*
 * One check's outcome: passed, plus the rule's message on failure.
 */
package com.cylarix.cylarix.util2

data class ValidationResult(
    val passed: Boolean,
    val errorMessage: String? = null
)
