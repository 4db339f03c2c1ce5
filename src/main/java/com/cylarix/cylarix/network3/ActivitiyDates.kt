package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Only start and end are required; all dates remain unparsed strings.
 */
data class ActivitiyDates(
    @SerializedName("Start") val start: String,
    @SerializedName("End") val end: String,
    @SerializedName("Completed") val completed: String?,
    @SerializedName("Display") val display: String?,
    @SerializedName("GracePeriodEnd") val gracePeriodEnd: String?,
)
