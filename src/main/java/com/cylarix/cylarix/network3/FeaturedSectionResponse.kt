package com.cylarix.cylarix.network3

/**
 * The section payload sits under Data, which is never null here.
 */
data class FeaturedSectionResponse(
    val Data: FeaturedSectionResponseData
)
