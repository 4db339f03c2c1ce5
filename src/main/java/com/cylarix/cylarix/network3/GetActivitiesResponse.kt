package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Wrapper with a single data field holding the list of Section entries.
 */
data class GetActivitiesResponse(
    @SerializedName("Data") val data: ArrayList<Section>
)
