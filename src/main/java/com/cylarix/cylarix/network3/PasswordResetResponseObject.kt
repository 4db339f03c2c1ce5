package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * successful is always set, but message may be null, so callers need a fallback text.
 */
data class PasswordResetResponseObject (
    @SerializedName("Successful") val successful: Boolean,
    @SerializedName("Message") val message: String?
)
