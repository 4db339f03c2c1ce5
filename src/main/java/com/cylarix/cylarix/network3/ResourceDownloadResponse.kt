package com.cylarix.cylarix.network3

/**
 * The downloaded resource arrives as one string held in Data.
 */
data class ResourceDownloadResponse(
    val Data: String
)
