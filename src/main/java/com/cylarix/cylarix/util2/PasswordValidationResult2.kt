/*
 * Result of PasswordHelper2.validate: message is null on success and holds error text otherwise.
 */
package com.cylarix.cylarix.util2

data class PasswordValidationResult2(
    val passed: Boolean,
    val message: String?)
