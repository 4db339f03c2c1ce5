package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * verificationCodeType defaults to "ForgotPassword" unless the caller passes another type.
 */
data class VerifyCodeRequest(
    @SerializedName("VerificationCodeType") val verificationCodeType: String = "ForgotPassword",
    @SerializedName("Code") val code: String,
    @SerializedName("Email") val email: String,
    @SerializedName("UserIdHash") val userIdHash: String,
    @SerializedName("IsRememberDeviceChecked") val isRememberDeviceChecked: Boolean = true,
    @SerializedName("TrustDeviceId") val trustDeviceId: String = "",
    @SerializedName("UserAgent") val userAgent: String = "Android",
    @SerializedName("CodeRequired") val codeRequired: Boolean = true,
    @SerializedName("DeviceUid") val deviceUid: String = "",
    @SerializedName("DestinationUid") val destinationUid: String = ""
)
