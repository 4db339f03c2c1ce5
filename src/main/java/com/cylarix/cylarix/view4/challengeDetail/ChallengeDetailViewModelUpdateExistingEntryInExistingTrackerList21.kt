package com.cylarix.cylarix.view4.challengeDetail

import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData

internal suspend fun ChallengeDetailViewModel.updateExistingEntryInExistingTrackerList2(index: Int, response: GetTrackerEntriesResponseData) {
    // -1 marks a missing entry. The entry at index is replaced in place.
    if (index != -1) {
        trackerEntries[index] = response
    }
}
