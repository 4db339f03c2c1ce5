package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Wrapper whose data holds the tracker field name and its entries.
 */
data class GetActivityTrackerEntriesResult(
    @SerializedName("Data") val data: GetActivityTrackerEntriesResultData,
)
