package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import kotlinx.coroutines.launch
import timber.log.Timber

class ChallengeDetailViewModel(
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val rewardSystemRepository: RewardSystemRepository,
    val authenticateV3Repository: AuthenticateV3Repository,
    private val programsRepository: ProgramsRepository,
) : AbstractSearchViewModel(), QuickTrackViewModelInterface {

    private var challengeId: String? = null
    var challengeDetail: V3DetailResponse? = null
        private set
    private var currentProgress: Float? = null

    private var isBookmarked: Boolean = false

    private var tracker: Tracker? = null
    var trackerEntries: SnapshotStateList<GetTrackerEntriesResponseData>? = null
        private set

    private var recentlyModifiedEntryId: ChallengeDetailActivity.ChangedFitnessEntry? = null

    private var rewardSystem: RewardSystem2? = null

    private var isProgressPartiallyLoaded: Boolean = false

    private var ownerId: String? = null

    suspend fun _getTracker(trackerIDs: ArrayList<String>) {
        try {
            val authenticateResult =
                authenticateV3Repository.getAuthenticateResult() ?: return
            // The definition comes only from the first ID. The caller passes a non-empty list; an
            // empty one would throw and end in the catch below.
            tracker =
                getTrackerDefinition(
                    authenticateResult,
                    cylaRixServiceKotlin,
                    trackerIDs[0],
                )
            // With no entity, only the definition is kept and entries are never requested.
            if (authenticateResult.data.entity == null) {
                isProgressPartiallyLoaded = true
                updateUIState()
                return
            }
            Timber.d("Get New Stuff")
            // Show partial progress before the entries are loaded
            isProgressPartiallyLoaded = true
            updateUIState()
            val stubPlanYear = programsRepository.getStubPlanYear()
            val newTracker = SnapshotStateList<GetTrackerEntriesResponseData>()
            // Entries for all IDs are appended in ID order, and every request uses the same stub
            // plan year.
            trackerIDs.forEach { trackerID ->
                val trackerResponse =
                    getTrackerEntries(
                        authenticateResult,
                        cylaRixServiceKotlin,
                        trackerID,
                        stubPlan = stubPlanYear,
                    )
                trackerResponse.forEach { item ->
                    newTracker.add(item)
                }
            }
            // A pending entry change from the activity is applied on top of the freshly fetched
            // list. Each branch only acts when an entry with a non-empty matching id was found.
            recentlyModifiedEntryId?.apply {
                val oldTrackerEntryResponseData =
                    newTracker.firstOrNull { it.id == trackerEntryId && !it.id.isNullOrEmpty() }
                when (changedFitnessType) {
                    ChallengeDetailActivity.ChangedFitnessType.NewFitnessEntry -> {
                        if (oldTrackerEntryResponseData != null && response != null) {
                            newTracker.add(response.data)
                        }
                    }
                    ChallengeDetailActivity.ChangedFitnessType.UpdateFitnessEntry -> {
                        if (oldTrackerEntryResponseData != null && response != null) {
                            newTracker.remove(oldTrackerEntryResponseData)
                            newTracker.add(response.data)
                        }
                    }
                    ChallengeDetailActivity.ChangedFitnessType.DeleteFitnessEntry -> {
                        if (oldTrackerEntryResponseData != null) {
                            newTracker.remove(oldTrackerEntryResponseData)
                        }
                    }
                    else -> {}
                }
            }
            // Cleared whether or not a change was applied, so a pending change affects only one
            // reload.
            recentlyModifiedEntryId = null
            // The list is swapped in whole after every ID has loaded, so observers never see a
            // half-filled list.
            trackerEntries = newTracker
            isProgressPartiallyLoaded = true
            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting tracker: ${e.localizedMessage}")
        }
    }

    suspend fun _getChallengeDetail(challengeId: String, ownerId: String) {
        try {
            challengeDetail = cylaRixServiceKotlin.getChallengeDetail(challengeId, ownerId)
            isBookmarked = challengeDetail?.program?.isBookmarked() ?: false
            // Progress is recorded only on the first load that has a program; later refreshes keep
            // that value.
            if (challengeDetail?.program != null && currentProgress == null) {
                currentProgress =
                    if (challengeDetail?.program!!.isGroup()) {
                        // Group programs read group progress, others their own progress; a missing
                        // percent counts as 0.
                        challengeDetail?.program?.groupProgress?.percent ?: 0f
                    } else {
                        challengeDetail?.program?.progress?.percent ?: 0f
                    }
            }
            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting bank: ${e.localizedMessage}")
        }
    }

    suspend fun _refreshData() {
        // we need challenge id and owner id, otherwise do nothing
        if (challengeId.isNullOrEmpty() || ownerId.isNullOrEmpty()) {
            return
        }
        // Non-null after the check above. The values are copied to locals so the launched
        // coroutine uses the IDs current at call time.
        val currentChallengeId = challengeId!!
        val currentOwnerId = ownerId!!
        // Awaited before the launch and outside the try, so its exceptions reach the caller.
        rewardSystem = rewardSystemRepository.getRewardSystemFromApi()
        try {
            uiScope.launch {
                refreshChallengeDetail(this@ChallengeDetailViewModel, currentChallengeId, currentOwnerId)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting challenge detail initial data: ${e.message}")
        }
    }

}

suspend fun refreshChallengeDetail(
    challengeDetailViewModel: ChallengeDetailViewModel,
    value: String,
    it: String?,
) {
    // A null owner ID is sent as an empty string.
    challengeDetailViewModel._getChallengeDetail(value, it ?: "")
    // If the detail request failed, the previously loaded detail is used here.
    getTrackerForChallengeDetail(challengeDetailViewModel, challengeDetailViewModel.challengeDetail)
}

suspend fun getTrackerForChallengeDetail(
    challengeDetailViewModel: ChallengeDetailViewModel,
    challengeDetail: V3DetailResponse?,
) {
    // Only the definition keyed "tracker" supplies IDs; without one, no tracker is loaded.
    val trackerIds =
        challengeDetail?.program?.definitions?.find { it.key == "tracker" }?.ids ?: arrayListOf()
    if (trackerIds.isNotEmpty()) {
        challengeDetailViewModel._getTracker(trackerIds)
    }
}
