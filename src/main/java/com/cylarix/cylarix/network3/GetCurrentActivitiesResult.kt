package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Wrapper with a single data field holding the current Activity list.
 */
data class GetCurrentActivitiesResult(
    @SerializedName("Data") val data: ArrayList<Activity>,
)
