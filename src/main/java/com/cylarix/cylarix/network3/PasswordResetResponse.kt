/*
 * Unwraps the JSON "Data" object into one PasswordResetResponseObject.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class PasswordResetResponse (
    @SerializedName("Data") val data: PasswordResetResponseObject
)
