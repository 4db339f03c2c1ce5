/*
 * Request body for a pre-signed URL; all four strings are non-null and sent under capitalised
 * keys.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class PreSignedUrlBody(
    @SerializedName("Type") val type: String,
    @SerializedName("FileName") val fileName: String,
    @SerializedName("ContentType") val contentType: String,
    @SerializedName("ActivityId") val activityId: String
)
