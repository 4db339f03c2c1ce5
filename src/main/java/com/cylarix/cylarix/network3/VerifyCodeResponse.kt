package com.cylarix.cylarix.network3

/**
 * Wraps the verification result under a single non-null Data field.
 */
data class VerifyCodeResponse(
    val Data: VerifyCodeResponseObject
)
