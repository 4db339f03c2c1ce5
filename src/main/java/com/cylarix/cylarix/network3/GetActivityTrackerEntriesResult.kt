package com.cylarix.cylarix.network3

/**
 * Wrapper whose Data holds the tracker field name and its entries.
 */
data class GetActivityTrackerEntriesResult(
    val Data: GetActivityTrackerEntriesResultData,
)
