package com.cylarix.cylarix.network3

/**
 * All four fields are non-null and must be supplied to build the body.
 */
data class PreSignedUrlBody(
    val Type: String,
    val FileName: String,
    val ContentType: String,
    val ActivityId: String
)
