package com.cylarix.cylarix.view4.challengeDetail

import android.app.Application
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network2.CreateTrackerEntryRequest
import com.cylarix.cylarix.network2.NewTrackerEntriesResponse
import com.cylarix.cylarix.network2.ProgressUpdateRequest
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerEntry
import com.cylarix.cylarix.network2.UpdateTrackerEntryRequest
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view3.tracking.YesNoValue
import com.cylarix.cylarix.view4.bookmarks.BookmarksRefreshHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import timber.log.Timber

class ChallengeDetailViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val authenticateV3Repository: AuthenticateV3Repository
) : AbstractSearchViewModel(application),
    QuickTrackViewModelInterface {
    private var challengeId: String? = null
    internal var challengeDetail: V3DetailResponse? = null
    private var tracker: Tracker? = null


    override fun updateExistingYesNoEntry(value: YesNoValue, trackerEntry: TrackerEntry, date: LocalDate) {

        // Only YesNoValue.Yes becomes "Yes"; any other value is sent as "No".
        var toReturn = "No"
        if (value == YesNoValue.Yes) {
            toReturn = "Yes"
        }

        val events = ArrayList<Pair<String, Pair<String, String>>>()
        // the first entry value key identifies the value being updated
        val frequencyId = trackerEntry.entryValues?.keys?.toTypedArray()?.get(0)
        // The same string fills both halves of the inner pair.
        events.add(
            Pair(frequencyId!!,
            Pair(toReturn, toReturn)))



        // Runs in ioScope, so the caller returns before the update is sent.
        ioScope.launch {
            _updateExistingEntry2(events, trackerEntry, date)
        }

    }

    override fun submitNewFitnessEntry(
        values: ArrayList<Pair<String, Pair<String, String>>>,
        tracker: Tracker,
        date: LocalDate
    ) {
        ioScope.launch {
            _submitNewEntry2(values, tracker, date)
        }

    }


    override fun updateExistingFitnessEntry(
        values: ArrayList<Pair<String, Pair<String, String>>>,
        trackerEntry: TrackerEntry,
        date: LocalDate,
        tracker: Tracker
    ) {
        ioScope.launch {
            _updateExistingEntry2(values, trackerEntry, date)
        }
    }

    private suspend fun _submitNewEntry2(listOfEntries: ArrayList<Pair<String, Pair<String, String>>>, tracker: Tracker, date: LocalDate) {

        try {
            Timber.d("_submitNewEntry2")
            // since we just updated a tracker, need to update the home page when that appears again.
            HomeRefreshHelper.setIsDirty()
            BookmarksRefreshHelper.setRefreshNeeded(true)

            // Zero-padded four-digit year, two-digit month and two-digit day, joined by dashes.
            val dateString = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

            val newEntries =
                NewTrackerHelper.oldToNewTrackerEntryList(listOfEntries)


            val request = CreateTrackerEntryRequest(
                dateString,
                "UserEntry",
                tracker.data.trackerId,
                newEntries
            )
            val result = cylaRixServiceKotlin.createTrackerEntry(request)
            // A response of any other type throws here and goes to the error handler, so the local
            // list is not touched.
            val resultNew = result as NewTrackerEntriesResponse

            addNewEntryToExistingTrackerList2(resultNew.data, tracker.data.trackerId)

            // Progress is refreshed only after the new entry is in the local list; its errors are
            // handled inside _updateProgress.
            _updateProgress()

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    private suspend fun _updateProgress() {

        try {
            // Progress is sent only once both challengeId and the tracker field are set; otherwise
            // this returns without a request.
            if (challengeId == null || tracker == null) {
                return
            }
            // A missing auth result, user or entity throws here and is handled by the catch below.
            val authenticateResult = authenticateV3Repository.getAuthenticateResult()!!
            val userId = authenticateResult.data!!.user!!.id
            val entityId = authenticateResult.data!!.entity!!.id
            val request = ProgressUpdateRequest(
                challengeId!!,
                entityId,
                userId,
                challengeDetail!!.program.programSubType
            )
            val result = cylaRixServiceKotlin.updateProgress(request)


            // The program is replaced with the server's copy before updateUIState so the UI shows
            // the new progress.
            challengeDetail!!.program = result.data.program
            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Could not update progress")
        }

    }


    /**
     * trackerEntry.trackerId is used both as the path id and as the request body id.
     */
    private suspend fun _updateExistingEntry2(listOfEntries: ArrayList<Pair<String, Pair<String, String>>>, trackerEntry: TrackerEntry, date: LocalDate) {

        try {
            // since we just updated a tracker, need to update the home page when that appears again.
            HomeRefreshHelper.setIsDirty()
            BookmarksRefreshHelper.setRefreshNeeded(true)

            val updatedEntries =
                NewTrackerHelper.oldToNewTrackerEntryList(listOfEntries)


            val request = UpdateTrackerEntryRequest(
                trackerEntry.trackerId,
                "UserEntry",
                updatedEntries
            )

            Timber.d("_updateExistingEntry2: request.Id: ${request.id}")
            val updatedResult =
                cylaRixServiceKotlin.updateTrackerEntry(
                    trackerEntry.trackerId,
                    request
                )


            val resultNew = updatedResult as NewTrackerEntriesResponse

            updateExistingEntryInExistingTrackerList2(date, resultNew.data)

            _updateProgress()

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }


}
