/*
 * Holds the result found under Data in VerifyCodeResponse: two verification flags, a new
 * trust-device id and the user hash.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class VerifyCodeResponseObject(
    @SerializedName("IsCodeVerified") val isCodeVerified: Boolean,
    @SerializedName("IsValidTrustDeviceId") val isValidTrustDeviceId: Boolean,
    @SerializedName("NewTrustDeviceId") val newTrustDeviceId: String,
    @SerializedName("UserIdHash") val userIdHash: String
)
