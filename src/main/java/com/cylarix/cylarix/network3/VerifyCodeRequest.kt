package com.cylarix.cylarix.network3

/**
 * VerificationCodeType defaults to "ForgotPassword" unless the caller passes another type.
 */
data class VerifyCodeRequest(
    val VerificationCodeType: String = "ForgotPassword",
    val Code: String,
    val Email: String,
    val UserIdHash: String,
    val IsRememberDeviceChecked: Boolean,
    val TrustDeviceId: String,
    val UserAgent: String
)
