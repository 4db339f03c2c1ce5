/*
 * Bundles a new password, its confirmation, a user id hash and a verified code under capitalized
 * JSON keys.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class PasswordResetRequest (
    @SerializedName("ConfirmPassword") val confirmPassword: String,
    @SerializedName("Password") val password: String,
    @SerializedName("UserIdHash") val userIdHash: String,
    @SerializedName("VerifiedCode") val verifiedCode: String
)
