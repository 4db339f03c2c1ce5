package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * url and s3Key are both non-null, so each response must carry both.
 */
data class PreSignedUrlResponseData (
    @SerializedName("Url") val url: String,
    @SerializedName("S3Key") val s3Key: String
)
