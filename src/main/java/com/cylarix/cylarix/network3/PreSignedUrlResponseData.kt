package com.cylarix.cylarix.network3

/**
 * Url and S3Key are both non-null, so each response must carry both.
 */
data class PreSignedUrlResponseData (
    val Url: String,
    val S3Key: String
)
