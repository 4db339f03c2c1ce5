package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Strings default to empty rather than null; trustDeviceIds has no default and may be null.
 */
data class GenerateTokenBody(
    @SerializedName("UserName") val userName: String = "",
    @SerializedName("DevicePlatform") val devicePlatform: String = "",
    @SerializedName("Password") val password: String = "",
    @SerializedName("PasswordHash") val passwordHash: String = "",
    @SerializedName("TrustDeviceIds") val trustDeviceIds: HashMap<String, String>?
)
