package com.cylarix.cylarix.network3

/**
 * Top-level wrapper; the resources and their sections live inside Data.
 */
data class ResourcesResponse(
    val Data: ResourcesData
)
