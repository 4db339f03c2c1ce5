package com.cylarix.cylarix.network3

/**
 * Both password fields are sent as given, with no equality check in this class.
 */
data class PasswordResetRequest (
    val ConfirmPassword: String,
    val Password: String,
    val UserIdHash: String,
    val VerifiedCode: String
)
