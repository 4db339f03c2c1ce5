package com.cylarix.cylarix.view4.challengeDetail

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.JoinProgramRequest
import com.cylarix.cylarix.network2.JoinProgramResponse
import com.cylarix.cylarix.network2.PersonalDetails
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerEntry
import com.cylarix.cylarix.util.DateFormatHelper2
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view3.tracking.YesNoValue
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.get
import timber.log.Timber

class ChallengeDetailViewModel : AbstractSearchViewModel(), QuickTrackViewModelInterface {

    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl = get()

    var challengeDetail: V3DetailResponse? = null
    private var challengeId: String? = null
    private var ownerId: String? = null

    /**
     * Does nothing when the UI state holds no challenge detail. The owner and challenge ids are
     * read before launching, so the request uses the values from the moment of the call.
     */
    fun joinPeerToPeerPersonalChallenge(date: OffsetDateTime) {
        if (getUiState().challengeDetail != null) {
            val ownerId = getUiState().challengeDetail!!.program.ownerId
            val challengeId = getUiState().challengeDetail!!.program.challengeId
            getIoScope().launch {
                _joinPeerToPeerPersonalChallenge(ownerId, challengeId, date)
            }
        }
    }

    private suspend fun _joinPeerToPeerPersonalChallenge(
        ownerId: String,
        challengeId: String,
        date: OffsetDateTime
    ) {
        try {

            // Get the date
            val dateString = DateFormatHelper2.getUTCDate(date.year,date.monthValue,date.dayOfMonth)

            // Create "personal details" part of request
            val personalDetails = PersonalDetails(dateString, false)

            //Get the contact user keys
            val userKeys = ArrayList(getSelectedUsers().map { user -> user.userKey })

            // Request Pieces
            val personalRequest = JoinProgramRequest(challengeId, ownerId, null, true, personalDetails, userKeys)

            // DO THE REQUEST
            val response: JoinProgramResponse = cylaRixServiceKotlin.joinProgram(arrayListOf(personalRequest))

            Timber.d("Got something back? ${response.data.size}")

            val detail = V3DetailResponse()
            // Only the first element of the response is used. An empty list or a non-V3Program
            // element throws here, and the catch below hands it to the error helper, so no state
            // is replaced.
            val newProgram = response.data[0] as V3Program
            detail.program = newProgram
            challengeDetail = detail
            this.challengeId = detail.program.challengeId

            // Load the tracker of the joined challenge, if it has one
            if (!challengeDetail?.program?.trackerIds.isNullOrEmpty()) {
                // The whole trackerIds list is passed, but only when its first id is non-null.
                if (challengeDetail?.program?.trackerIds?.get(0) != null) _getTracker(challengeDetail?.program!!.trackerIds)
            }

            updateUIState()
            HomeRefreshHelper.setIsDirty()

            // The first argument is the challengeId parameter (the id that was requested), not the
            // property. The second is the id returned by the server.
            EventBus.getDefault().post(
                BottomNavActivity.JoinChallengeEvent(
                    challengeId,
                    detail.program.challengeId,
                detail.program.sectionId
                )
            )

        }catch (e: Exception) {
            // Some kind of error happened
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error joining challenge: ${e.localizedMessage}")
        }

    } // FUN _joinPeerToPeerPersonalChallenge

    override fun submitNewCountEntry(value: Int, tracker: Tracker, date: LocalDate) {

        // Only the first tracker field is used. An empty trackerFields list throws before anything
        // is launched.
        val entries = arrayListOf(
            Pair(
                tracker.data.trackerFields[0].fieldName,
                Pair(
                    value.toString(),
                    value.toString()
                )
            )
        )
        getIoScope().launch {
            _submitNewEntry2(entries, tracker, date)
        }
    }

    override fun updateExistingCountEntry(value: Int, trackerEntry: TrackerEntry, date: LocalDate) {

        // Only logs. A coach source (any case) does not stop the update.
        if (trackerEntry.source.lowercase().contains("coach")) {
            Timber.d(trackerEntry.source.toString())
        }

        // Throws on the calling thread if entryValues is null or empty. The new value goes under
        // its first key.
        val entries = arrayListOf(
            Pair(
                trackerEntry.entryValues?.keys?.toTypedArray()?.get(0)!!,
                Pair(
                    value.toString(),
                    value.toString()
                )
            )
        )
        getIoScope().launch {
            _updateExistingEntry2(entries, trackerEntry, date)

        }
    }

    override fun submitNewYesNoEntry(value: YesNoValue, tracker: Tracker, date: LocalDate) {

        val entries = arrayListOf(
            Pair(
                tracker.data.trackerFields[0].fieldName,
                Pair(
                    if (value == YesNoValue.Yes) "Yes" else "No",
                    if (value == YesNoValue.Yes) "Yes" else "No"
                )
            )
        )
        getIoScope().launch {
            _submitNewEntry2(entries, tracker, date)
        }
    }

}
