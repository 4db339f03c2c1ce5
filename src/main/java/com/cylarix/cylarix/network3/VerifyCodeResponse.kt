package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Wraps the verification result under a single non-null data field.
 */
data class VerifyCodeResponse(
    @SerializedName("Data") val data: VerifyCodeResponseObject
)
