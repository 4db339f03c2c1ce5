package com.cylarix.cylarix.network3

/**
 * Successful is always set, but Message may be null, so callers need a fallback text.
 */
data class PasswordResetResponseObject (
    val Successful: Boolean,
    val Message: String?
)
