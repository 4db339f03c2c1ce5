/*
 * Reloads the challenge detail, trackers and self-report data for a screen that is already open,
 * then publishes the UI state. Errors from the tracker or self-report fetches are caught and
 * logged, so updateUIState still runs. The detail fetch is outside the try, so its errors are not
 * caught here.
 */
package com.cylarix.cylarix.view4.challengeDetail

import com.cylarix.cylarix.network1.v3Challenges.V3Program
import timber.log.Timber

internal suspend fun ChallengeDetailViewModel.refreshData(
    challengeId: String,
    ownerId: String
) {

    _getChallengeDetail(challengeId, ownerId)

    try {
        // only get Trackers if challenge has them
        if (!challengeDetail?.program?.trackerIds.isNullOrEmpty()) {
            _getTracker(challengeDetail?.program!!.trackerIds)
        }

        when (challengeDetail?.program?.typeEnum) {
            V3Program.TypeEnum.Challenge_SelfReport -> {
                _getSelfReportData(challengeId, ownerId)
            }
            else -> Unit
        }
    } catch (e: Exception) {
        Timber.d("Error getting challenge detail initial data: ${e.message}")
    }

    updateUIState()
}
