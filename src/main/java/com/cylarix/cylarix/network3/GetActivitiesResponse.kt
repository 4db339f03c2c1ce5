package com.cylarix.cylarix.network3

/**
 * Wrapper with a single Data field holding the list of Section entries.
 */
data class GetActivitiesResponse(
    val Data: ArrayList<Section>
)
