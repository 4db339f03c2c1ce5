package com.cylarix.cylarix.network3

/**
 * Strings default to empty rather than null; TrustDeviceIds has no default and may be null.
 */
data class GenerateTokenBody(
    val UserName: String = "",
    val DevicePlatform: String = "",
    val Password: String = "",
    val PasswordHash: String = "",
    val TrustDeviceIds: HashMap<String, String>?
)
