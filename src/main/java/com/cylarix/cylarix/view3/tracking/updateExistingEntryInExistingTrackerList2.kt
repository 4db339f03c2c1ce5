package com.cylarix.cylarix.view3.tracking

import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData

internal suspend fun QuickTrackViewModel.updateExistingEntryInExistingTrackerList2Coroutine(
    index: Int,
    entry: GetTrackerEntriesResponseData,
    response: GetTrackerEntriesResponseData,
) {
    // Replace the old entry with the server's response at the same position
    if (index != -1) {
        // Removing first makes index apply to the list without the old entry; a null list skips
        // both steps.
        trackerEntries.value?.remove(entry)
        trackerEntries.value?.add(index, response)
    }
}
