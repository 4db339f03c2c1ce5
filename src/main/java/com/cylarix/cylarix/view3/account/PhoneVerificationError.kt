/*
 * Wraps a single error message string reported for phone verification.
 */
package com.cylarix.cylarix.view3.account

data class PhoneVerificationError (
    val errorMessage: String
)
