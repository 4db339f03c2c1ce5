package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * The section payload sits under data, which is never null here.
 */
data class FeaturedSectionResponse(
    @SerializedName("Data") val data: FeaturedSectionResponseData
)
