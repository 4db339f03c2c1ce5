package com.cylarix.cylarix.network3

/**
 * VerificationCodeType is a plain string; no values are checked here.
 */
data class GenerateCodeRequest(
    val Email: String,
    val VerificationCodeType: String
)
