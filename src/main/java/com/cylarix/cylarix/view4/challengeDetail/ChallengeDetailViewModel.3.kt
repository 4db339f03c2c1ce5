package com.cylarix.cylarix.view4.challengeDetail

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network2.JoinProgramRequest
import com.cylarix.cylarix.network2.PersonalDetails
import com.cylarix.cylarix.util.DateFormatHelper2
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import java.time.OffsetDateTime
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Every network call runs on ioScope, and each public action does nothing while uiState has no
 * challenge detail.
 */
class ChallengeDetailViewModel(
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl
) : AbstractSearchViewModel(),
    QuickTrackViewModelInterface {

    var challengeDetail : V3DetailResponse? = null

    private var challengeId: String? = null

    private var ownerId: String? = null

    fun leaveChallenge() {
        if (uiState.challengeDetail != null) {
            // The ids are read before launching so the coroutine uses the detail as it was at call
            // time, not whatever uiState holds when it runs.
            val ownerId = uiState.challengeDetail!!.program.ownerId
            val challengeId = uiState.challengeDetail!!.program.challengeId
            val v3ProgramType = uiState.challengeDetail!!.program.sectionId
            val challIam = true
            ioScope.launch {
                _leaveChallenge(ownerId, challengeId, challIam, v3ProgramType)
            }
        }
    }

    /**
     * Any failure of quitProgram is caught, and the catch block posts the same quit events and
     * marks the dashboard dirty, so listeners drop the challenge whether or not the server call
     * succeeded.
     */
    private suspend fun _leaveChallenge(ownerId: String, challengeId: String, challIam: Boolean, v3ProgramType: String) {
        try {
            cylaRixServiceKotlin.quitProgram(ownerId, challengeId)
            // Let other users know
            if (challIam) {
                EventBus.getDefault()
                    .post(BasicEvent(EventType.EVENT_V3_CHALLENGE_QUIT))
                EventBus.getDefault().post(BottomNavActivity.QuitChallengeEvent(
                    programId = challengeId,v3ProgramType = v3ProgramType))
            } else {
                EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_EVENT_QUIT))
            }

            HomeRefreshHelper.setIsDirty()
        }
        catch (e: Exception) {
            // Errors go to the shared handler first; the log line is only for debugging.
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error quiting challenge: ${e.localizedMessage}")
            // Let other users know anyways
            if (challIam) {
                EventBus.getDefault()
                    .post(BasicEvent(EventType.EVENT_V3_CHALLENGE_QUIT))
                EventBus.getDefault().post(BottomNavActivity.QuitChallengeEvent(
                    programId = challengeId,v3ProgramType = v3ProgramType))
            } else {
                EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_EVENT_QUIT))
            }
            HomeRefreshHelper.setIsDirty()
        }
    }

    fun joinChallenge() {
        if (uiState.challengeDetail != null) {
            val ownerId = uiState.challengeDetail!!.program.ownerId
            val challengeId = uiState.challengeDetail!!.program.challengeId
            ioScope.launch {
                _joinChallenge(ownerId, challengeId)
            }
        }
    }

    private suspend fun _joinChallenge(ownerId: String, challengeId: String) {
        try {
            val joinProgramRequest = JoinProgramRequest(
                challengeId = challengeId,
                ownerId = ownerId,
                isPersonal = false
            )
            val joinData = arrayListOf(joinProgramRequest)
            // Only the first returned program is used; an empty data list throws here, is caught
            // below, and then no event is posted and the dashboard is not marked dirty.
            val programMap = cylaRixServiceKotlin.joinProgram(joinData)
            // Map it and re-render
            val response = V3DetailResponse().also { detail ->
                detail.program = programMap.data[0]
            }
            challengeDetail = response

            updateUIState()
            // Dashboard is now different, set it dirty so it reloads
            HomeRefreshHelper.setIsDirty()

            // The first argument is the requested id, while programId comes from the server
            // response.
            EventBus.getDefault().post(
                BottomNavActivity.JoinChallengeEvent(
                    challengeId,
                    programId = response.program.challengeId,
                    v3ProgramType = response.program.sectionId
                )
            )
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error joining challenge: ${e.localizedMessage}")
        }
    }

    fun joinPersonalChallenge(
        date: OffsetDateTime
    ) {
        if (uiState.challengeDetail != null) {
            val ownerId = uiState.challengeDetail!!.program.ownerId
            val challengeId = uiState.challengeDetail!!.program.challengeId
            ioScope.launch {
                _joinPersonalChallenge(ownerId, challengeId, date)
            }
        }
    }

    private suspend fun _joinPersonalChallenge(
        ownerId:String,
        challengeId: String,
        date: OffsetDateTime
    ) {
        try {
            // Only year, month and day of the chosen date are passed on; its time of day and
            // offset are dropped.
            val startDate = DateFormatHelper2.getUTCDate(date.year, date.monthValue, date.dayOfMonth)
            val personalDetails = PersonalDetails(
                startDate = startDate,
                dailyReminder = false
            )
            val joinProgramRequest = JoinProgramRequest(
                challengeId = challengeId,
                ownerId = ownerId,
                isPersonal = true,
                personalDetails = personalDetails
            )
            val joinData = arrayListOf(joinProgramRequest)
            val programMap = cylaRixServiceKotlin.joinProgram(joinData)
            Timber.d("Got something back? ${programMap.data.size}")
            // Map it and re-render
            val response = V3DetailResponse().also { detail ->
                detail.program = programMap.data[0]
            }
            challengeDetail = response
            // The stored challengeId is set only on the personal join path.
            this.challengeId = response.program.challengeId
            // Get the trackers on the program
            if (!challengeDetail?.program?.trackerIds.isNullOrEmpty()
                && challengeDetail?.program?.trackerIds?.get(0) != null) {
                // Trackers are requested only when the list has a non-null first id, and before
                // updateUIState so the re-render comes after that request.
                _getTracker(challengeDetail?.program!!.trackerIds)
            }

            updateUIState()
            // Dashboard is now different, set it dirty so it reloads
            HomeRefreshHelper.setIsDirty()
            EventBus.getDefault().post(
                BottomNavActivity.JoinChallengeEvent(
                    challengeId,
                    programId = response.program.challengeId,
                    v3ProgramType = response.program.sectionId
                )
            )
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error joining challenge: ${e.localizedMessage}")
        }
    }

}
