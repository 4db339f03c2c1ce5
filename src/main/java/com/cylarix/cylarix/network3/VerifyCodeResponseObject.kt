package com.cylarix.cylarix.network3

/**
 * Carries a replacement trust device id alongside the two verification outcome flags.
 */
data class VerifyCodeResponseObject(
    val IsCodeVerified: Boolean,
    val IsValidTrustDeviceId: Boolean,
    val NewTrustDeviceId: String,
    val UserIdHash: String
)
