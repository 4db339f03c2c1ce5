package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network1.bookmark.BookmarkBody
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.JoinSwitchGroupRequest
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChallengeDetailViewModel(
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    val authenticateV3Repository: AuthenticateV3Repository,
    val trackerStubRepository: TrackerStubRepository
) : AbstractSearchViewModel(),
    QuickTrackViewModelInterface {

    lateinit var trackerEntries: SnapshotStateList<GetTrackerEntriesResponseData>

    var challengeDetail: V3DetailResponse? = null
        private set

    private var challengeId: String? = null

    private var ownerId: String? = null

    private var trackerStubCount: Int = 0

    private var isBookmarked: Boolean = false

    private lateinit var snackBarValue: BookmarkSnackBarValue

    suspend fun _unbookmarkChallenge(program: StubProgram) {
        try {
            val bookmarkBody = BookmarkBody(
                id = program.id,
                action = "Remove"
            )
            // The local state changes only after this call returns; if it throws, isBookmarked
            // keeps its value.
            cylaRixServiceKotlin.setBookmark(bookmarkBody)
            isBookmarked = false
            snackBarValue = BookmarkSnackBarValue.Remove
            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun refreshTrackers() {
        ioScope.launch {
            _refreshTrackers()
        }
    }
    private suspend fun _refreshTrackers() {
        try {
            val originalStubCount = trackerStubRepository.getTrackerStubs().count()

            // Waits before the first remote fetch, so the first check comes 2 s after the baseline
            // is read.
            delay(2000)

            _refreshTrackers(originalStubCount, 0)


        } catch (e : Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    // Polls the remote stubs up to three times until more stubs than before show up
    private suspend fun _refreshTrackers(originalStubCount: Int, callNumber : Int) {
        try {
            val remoteStubs = trackerStubRepository.getRemoteTrackerStubs()

            // Only a strictly larger count counts as new; an equal or smaller count keeps polling.
            if (remoteStubs.count() > originalStubCount) {
                trackerStubCount = remoteStubs.count()
                updateUIState()
                return
            }
            val newCallNumber = callNumber + 1

            // Calls 0, 1 and 2 each fetch once, so at most three remote fetches about 2 s apart.
            // If none shows more stubs, trackerStubCount stays as it was and the UI is not
            // updated.
            if (newCallNumber >= 3) {
                return
            }

            delay(2000)

            _refreshTrackers(originalStubCount, newCallNumber)

        } catch (e : Exception) {
            // A failed fetch is handled here and ends the polling; no further retries follow.
            ViewModelErrorHelper.handleError(e)
        }
    }

    private lateinit var recentlyModifiedEntryId: ChallengeDetailActivity.ChangedFitnessEntry
    fun addNewFitnessEntryToList(createNewFitnessEntry: ChallengeDetailActivity.ChangedFitnessEntry) {
        // Recorded before the null check, so it is set even when no entry gets added.
        recentlyModifiedEntryId = ChallengeDetailActivity.ChangedFitnessEntry(
            response = createNewFitnessEntry.response,
            changedFitnessType = ChallengeDetailActivity.ChangedFitnessType.NewFitnessEntry,
            trackerEntryId = createNewFitnessEntry.trackerEntryId
        )
        createNewFitnessEntry.response?.data?.let {
            // trackerEntries must be assigned before this runs, or it throws.
            trackerEntries.add(it)
            updateUIState()
        }
    }

    fun updateFitnessEntryList(createNewFitnessEntry: ChallengeDetailActivity.ChangedFitnessEntry) {
        recentlyModifiedEntryId = ChallengeDetailActivity.ChangedFitnessEntry(
            response = createNewFitnessEntry.response,
            changedFitnessType = ChallengeDetailActivity.ChangedFitnessType.UpdateFitnessEntry,
            trackerEntryId = createNewFitnessEntry.trackerEntryId
        )

        // Matches on the response's own id, not on trackerEntryId. With no response data nothing
        // is replaced.
        trackerEntries.firstOrNull {
            it.id == createNewFitnessEntry.response?.data?.id
        }?.let {
            createNewFitnessEntry.response?.data?.let { it2 ->
                trackerEntries.remove(it)
                // The updated entry goes to the end of the list, so its position changes.
                trackerEntries.add(it2)
                updateUIState()
            }
        }

    }

    fun deleteFitnessEntryList(trackerEntryId: String) {
        recentlyModifiedEntryId = ChallengeDetailActivity.ChangedFitnessEntry(
            response = null,
            changedFitnessType = ChallengeDetailActivity.ChangedFitnessType.DeleteFitnessEntry,
            trackerEntryId = trackerEntryId
        )
        trackerEntries.firstOrNull {
            it.id == trackerEntryId
        }?.let {
            // Only the first entry with this id is removed.
            trackerEntries.remove(it)
            updateUIState()
        }
    }

    fun joinGroup(group: ProgramGroup) {
        ioScope.launch {
            _joinGroup(group)
        }
    }

    suspend fun _joinGroup(group: ProgramGroup) {
        try {
            // Does nothing until a detail has been loaded.
            challengeDetail ?: return

            // A missing user throws here and goes to the error handler.
            val user = authenticateV3Repository.getAuthenticateResult()!!.data!!.user!!

            val request = JoinSwitchGroupRequest(
                userId = user.id,
                groupId = group.id,
                challengeId = challengeDetail!!.program.challengeId,
                ownerId = challengeDetail!!.program.ownerId
            )
            cylaRixServiceKotlin.joinSwitchGroup(request)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

}
