package com.cylarix.cylarix.network3

/**
 * Both fields are required non-null strings.
 */
data class ResourceDownloadRequestBody(
    val FileExtensionType: String,
    val PathWithoutEntityId: String,
)
