/*
 * Gson serializes this coach availability request body; IANA has no SerializedName, so its JSON
 * key is the property name itself.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

data class CoachingAvailableTimesBody(
    val IANA: String,
    @SerializedName("Coaches") val coaches: List<String>,
    @SerializedName("StartDate") val startDate: String,
    @SerializedName("EndDate") val endDate: String,
    @SerializedName("SessionLength") val sessionLength: Int
)
