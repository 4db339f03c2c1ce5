/*
 * Loads the first data set for the challenge detail screen. It resets the state, fetches the
 * challenge, then, depending on program type, loads tracker stubs, trackers, distance units,
 * device connection and self-report data, and finally marks the progress tab loaded and publishes
 * the UI state. The steps run one after another. Every later check reads challengeDetail, so
 * _getChallengeDetail must run first.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.meritain.CylaRix.R
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData

internal suspend fun ChallengeDetailViewModel._getInitialData2(
    challengeId: String,
    ownerId: String
) {

    // Replaces any earlier uiState with a new one, built from positional arguments, before
    // fetching starts.
    uiState = UIState(
        true, false, false, null, null, null, null,
        SnapshotStateList<GetTrackerEntriesResponseData>(), null, null,
        ArrayList(), false, BookmarkSnackBarValue.Hide, null,
        false, 0, false, null, "", false, null, null, false
    )
    _getChallengeDetail(challengeId, ownerId)
    // Fetched once and read later for the unit preference and the belnovel check. It may be null,
    // so every read uses safe calls.
    val authResult = authenticateV3Repository.getAuthenticateResult()
    if (challengeDetail?.program?.typeEnum == V3Program.TypeEnum.Challenge_Fitness) {
        val listTrackerStub = trackerStubRepository.getTrackerStubs()
        trackerStubList = ArrayList(listTrackerStub)
    }
    // only get Trackers if challenge has them
    if (!challengeDetail?.program?.trackerIds.isNullOrEmpty()
        && challengeDetail?.program?.trackerIds?.get(0) != null
    ) {
        // The check above needs a non-empty list whose first id is non-null. Both imply program is
        // non-null, which this !! relies on.
        _getTracker(challengeDetail?.program!!.trackerIds)
    }
    if (challengeDetail?.program?.typeEnum == V3Program.TypeEnum.Challenge_Fitness) {
        // set distance type
        // default to miles
        distanceTypeString =
            if (authResult?.data?.user?.userDetails?.preferredUnits?.distanceUnits == "Kilometers") {
                // Only an exact "Kilometers" match picks kilometers. Any other value, including
                // null, falls to lowercase miles. A missing context gives "".
                CylaRixApplication.applicationContext?.resources?.getString(R.string.general_kilometers) ?: ""
            } else {
                CylaRixApplication.applicationContext?.resources?.getString(R.string.first_time_login_screen_miles)
                    ?.lowercase() ?: ""
            }
        // get available belnovel devices for user if challenge is device only type and user is setup for belnovel
        if (challengeDetail?.program?.isDeviceOnly() == true
            && authResult?.data?.user?.belnovelUser != null
        ) {
            // get existing user devices
            val userDeviceList = cylaRixServiceKotlin.getDevices().filterNot {
                // filter out apple
                it.DeviceCompany.lowercase().contains("apple")
            }
            val connectedUserDeviceList = userDeviceList.filter { it.isDeviceLinkedToUser }
            // This only ever sets the flag to true. It is never cleared here when no linked device
            // remains.
            if (connectedUserDeviceList.isNotEmpty()) {
                isDeviceConnected = true
            }
        }
    }

    if (challengeDetail?.program?.typeEnum == V3Program.TypeEnum.Challenge_SelfReport) {
        _getSelfReportData(challengeId, ownerId)
    }

    // Set only after every fetch above has returned.
    isProgressTabFullyLoaded = true

    updateUIState()
}
