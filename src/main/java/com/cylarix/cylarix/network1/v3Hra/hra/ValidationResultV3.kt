/*
 * Pairs a validity flag, false unless set, with a message; both are mutable.
 */
package com.cylarix.cylarix.network1.v3Hra.hra

data class ValidationResultV3(
    var valid: Boolean = false,
    var validationMessage: String
)
