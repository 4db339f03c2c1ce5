package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network1.bookmark.BookmarkBody
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import java.time.LocalDate
import kotlinx.coroutines.launch
import timber.log.Timber

class ChallengeDetailViewModel : AbstractSearchViewModel(), QuickTrackViewModelInterface {

    lateinit var cylaRixServiceKotlin: CylaRixServiceKotlinImpl

    private var challengeId: String? = null
    private var ownerId : String? = null

    var challengeDetail: V3DetailResponse? = null
    private var isBookmarked : Boolean = false
    private var snackBarValue: BookmarkSnackBarValue = BookmarkSnackBarValue.Success

    // this is the list of tracker entries for the challenge.
    lateinit var trackerEntries: SnapshotStateList<GetTrackerEntriesResponseData>



    /**
     * Does nothing until a challenge detail has been loaded into uiState. After a successful
     * accept, the detail is fetched again.
     */
    fun acceptPeerToPeerPersonalInvitation() {

        if(uiState.challengeDetail != null)
        {
            // Owner and challenge ids are read now, before launching, so the request uses the
            // challenge shown at the time of the call.
            val ownerId = uiState.challengeDetail!!.program.ownerId
            val challengeId = uiState.challengeDetail!!.program.challengeId

            ioScope.launch {
                _acceptPeerToPeerPersonalInvitation(ownerId, challengeId)
            }
        }

    }

    private suspend fun _acceptPeerToPeerPersonalInvitation(ownerId: String, challengeId: String) {
        try {
            cylaRixServiceKotlin.peerToPeerAccept(ownerId, challengeId)
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error joining challenge: ${e.localizedMessage}")
            // A failed accept stops here, so the home refresh flag and the detail reload only
            // happen once the server has accepted.
            return
        }

        // Errors from the reload are reported on their own and do not undo the accept.
        try {
            HomeRefreshHelper.setIsDirty()
            _getChallengeDetail(challengeId, ownerId)
        }
        catch (e: Exception)
        {

            ViewModelErrorHelper.handleError(e)
            Timber.d("Error joining challenge: ${e.localizedMessage}")
        }
    }

    fun rejectPeerToPeerPersonalInvitation() {
        HomeRefreshHelper.setIsDirty()
        if(uiState.challengeDetail != null) {
            val ownerId = uiState.challengeDetail!!.program.ownerId
            val challengeId = uiState.challengeDetail!!.program.challengeId
            ioScope.launch {
                _rejectPeerToPeerPersonalInvitation(ownerId, challengeId)
            }
        }
    }

    private suspend fun _rejectPeerToPeerPersonalInvitation(ownerId: String, challengeId: String) {
        try {
            cylaRixServiceKotlin.peerToPeerDecline(ownerId, challengeId)
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error joining challenge: ${e.localizedMessage}")
        }
    }



    fun bookmarkChallenge(program: StubProgram) {
        ioScope.launch {
            _bookmarkChallenge(program)
        }
    }

    suspend fun _bookmarkChallenge(program: StubProgram) {
        try {
            val bookmarkRequest = BookmarkBody(
                programId = program.id,
                option = "Add"
            )
            cylaRixServiceKotlin.setBookmark(bookmarkRequest)

        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            return
        }

        try {
            // Local bookmark state and the snackbar change only after setBookmark returns without
            // throwing. On failure the UI keeps its previous state.
            isBookmarked = true
            snackBarValue = BookmarkSnackBarValue.Add
            updateUIState()
        }
        catch (e: Exception)
        {
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun unbookmarkChallenge(program: StubProgram) {
        ioScope.launch {
            _unbookmarkChallenge(program)
        }
    }

    private fun addNewEntryToExistingTrackerList2(response: GetTrackerEntriesResponseData, trackerInstanceId: String) {
        try {
            this.uiScope.launch {


                // Entries are mutated on uiScope because this snapshot list backs Compose state.
                trackerEntries.add(response)

            }
        }
        catch(e: Exception)
        {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error adding new entry to Tracker")
        }
    }

    private fun updateExistingEntryInExistingTrackerList2(
        date: LocalDate,
        response: GetTrackerEntriesResponseData ) {
        // get the entry.

        val  existingTrackerEntry = trackerEntries.firstOrNull {
            // Entries are matched by date only, so the first entry on that date is the one
            // replaced.
            DateUtil2.toDateNonHRA(it.entryDate) == date
        }
        // extract the index from the list.
        val indexOf = trackerEntries.indexOf (existingTrackerEntry)

        // The index is computed on the calling thread; only the write is posted to uiScope.
        uiScope.launch {
            // replace the matching entry with the updated one
            trackerEntries[indexOf] = response
        }
    }




}
