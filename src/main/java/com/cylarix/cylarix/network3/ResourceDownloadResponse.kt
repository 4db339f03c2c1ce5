package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * The downloaded resource arrives as one string held in data.
 */
data class ResourceDownloadResponse(
    @SerializedName("Data") val data: String
)
