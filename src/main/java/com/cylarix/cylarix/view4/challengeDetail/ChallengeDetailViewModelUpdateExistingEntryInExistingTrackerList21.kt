package com.cylarix.cylarix.view4.challengeDetail

import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData

internal suspend fun ChallengeDetailViewModel.updateExistingEntryInExistingTrackerList2(index: Int, response: GetTrackerEntriesResponseData) {
    // -1 marks a missing entry. add inserts at index and shifts later items instead of replacing.
    if (index != -1) {
        trackerEntries.add(index, response)
    }
}
