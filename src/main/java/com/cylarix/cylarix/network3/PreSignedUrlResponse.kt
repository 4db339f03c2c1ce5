package com.cylarix.cylarix.network3

/**
 * Data is non-null; the URL payload sits under this single field.
 */
data class PreSignedUrlResponse (
    val Data: PreSignedUrlResponseData
)
