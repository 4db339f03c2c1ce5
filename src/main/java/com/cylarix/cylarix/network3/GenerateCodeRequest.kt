package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * verificationCodeType is a plain string; no values are checked here.
 */
data class GenerateCodeRequest(
    @SerializedName("Email") val emailAddress: String,
    @SerializedName("VerificationCodeType") val verificationCodeType: String
)
