package com.cylarix.cylarix.network3

/**
 * Wrapper with a single Data field holding the current Activity list.
 */
data class GetCurrentActivitiesResult(
    val Data: ArrayList<Activity>,
)
