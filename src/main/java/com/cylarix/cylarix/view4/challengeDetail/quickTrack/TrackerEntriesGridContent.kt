/*
 * Acts as a lazy grid content lambda for one tracker entry, emitting one TrackerEntryFieldRow per
 * display item, all sharing distanceTypeString.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items

import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData

private class TrackerEntriesGridContent(
    private val trackerEntry: GetTrackerEntriesResponseData,
    private val distanceTypeString: String,
) : (LazyGridScope) -> Unit{
    override fun invoke(lazyGridScope: LazyGridScope) {
        // Recomputed on each invoke; nothing is cached between calls.
        val trackerEntryForDisplay = getTrackerEntryForDisplay(trackerEntry)
        lazyGridScope.items(trackerEntryForDisplay) {
            TrackerEntryFieldRow(it, distanceTypeString)
        }
    }
}
