package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Top-level wrapper; the resources and their sections live inside data.
 */
data class ResourcesResponse(
    @SerializedName("Data") val data: ResourcesData
)
