/*
 * Backs an activity detail screen: it loads one activity from the network, copies the response
 * into many plain mutable fields, and publishes them to Compose as one immutable
 * ActivityDetailUIMainState plus a bottom sheet state. initializeActivityId must be called before
 * any loader or action, since each of them returns early while activityId is null. The public
 * methods launch a private suspend worker on viewModelScope, and each worker refreshes the token
 * before calling the service. Many workers then run the response back through
 * updateChallengeDetailData and call updateUIState. The plain fields are the working copy, and
 * nothing on screen changes until updateUIState builds a new snapshot from them.
 */
package com.cylarix.cylarix.view5.activityDetail

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.network3.Activity
import com.cylarix.cylarix.network3.ActivityDetailResponse
import com.cylarix.cylarix.network3.ActivityLabel
import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.network3.ActivitySubType
import com.cylarix.cylarix.network3.ChallengeAlternativeResponse
import com.cylarix.cylarix.network3.Downloads
import com.cylarix.cylarix.network3.Entity
import com.cylarix.cylarix.network3.JoinActivityBody
import com.cylarix.cylarix.network3.Rewards
import com.cylarix.cylarix.network3.SelfReportSubmission
import com.cylarix.cylarix.network3.SimpleCountTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerOption
import com.cylarix.cylarix.network3.SimpleYesNoTrackerEntry
import com.cylarix.cylarix.network3.TrackerHelper
import com.cylarix.cylarix.network3.UpdateProgressBody
import com.cylarix.cylarix.network3.UserActivityFaq
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.entity.EntityRepository
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view4.DateTimeUtil
import com.cylarix.cylarix.view5.DateDisplayHelper
import com.cylarix.cylarix.view5.StartDateLocation
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState
import com.cylarix.cylarix.view5.challengeTiles.CardOverlayHelper
import com.cylarix.cylarix.view5.challengeTiles.ChipEnum
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ActivityDetailViewModel(
    application: Application,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val tokenRefreshHelper: TokenRefreshHelper,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val entityRepository: EntityRepository,
    private val userRepository: UserRepository
) : AndroidViewModel(application) {
    /**
     * This scope is separate from viewModelScope and is used only by updateUIState, so Compose
     * state is always assigned on the main dispatcher even when a worker resumes elsewhere.
     */
    protected val uiScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * The whole object is replaced, never mutated in place, so each assignment is what triggers
     * recomposition.
     */
    var uiState by mutableStateOf(ActivityDetailUIMainState())

    /**
     * This is published in the same coroutine as uiState, so the sheet and the main content come
     * from one updateUIState pass.
     */
    var uiBottomSheetState by mutableStateOf<ActivityDetailUIBottomSheetState>(
        ActivityDetailUIBottomSheetState()
    )

    /**
     * None of the fields from here down are observable by Compose; a change reaches the screen
     * only after the next updateUIState call.
     */
    var name = ""
    var shortDescription = ""
    var image: String? = null
    var showOverlay = false
    var overlayTopText = ""
    var overlayBottomText = ""
    var showSuccessOverlay = false
    var showEndedOverlay = false
    var labels: ArrayList<ChipEnum>? = null
    var displayDate: String = ""
    /**
     * This stays None until the first detail response is mapped.
     */
    var status = ActivityStatusEnum.None
    var totalPoints = 0
    var earnedPoints = 0
    var startDate: String? = null
    var endDate: String? = null
    var completedDate: String? = null
    var signUpEndDate: String? = null
    /**
     * These are derived from startDate and endDate by converting the server time to Chicago time
     * and dropping the time of day.
     */
    var challengeStartDateLocalDate: LocalDate? = null
    var challengeEndDateLocalDate: LocalDate? = null
    var Url: String? = null
    var thumbnail: String? = null
    var description: String? = null
    var showPeerToPeer = false

    var showMessageBoard = false
    var showReminders = false
    var showChallengeDocuments = false
    var showFaqs = false
    var preventUserFromQuiting = false
    var showTeam = true
    var showLeaderboard = true
    var showRewards = true
    var isParticipantScheduling = false
    var showManageUpcomingSessions = false

    //Trackers
    var yesNoTrackerEntries = ArrayList<SimpleYesNoTrackerEntry>()
    /**
     * These lists are replaced by the tracker fetch or by updateTrackerEntries, and are not
     * changed in place here.
     */
    var countTrackerEntries = ArrayList<SimpleCountTrackerEntry>()
    var fitnessTrackerEntries = ArrayList<SimpleFitnessTrackerEntry>()
    var isMultiTracker = false
    var simpleFitnessTrackerOptions: ArrayList<SimpleFitnessTrackerOption>? = null
    /**
     * This is computed by shouldGetDataAndShowCalendar on every mapped response, and it gates the
     * tracker fetch in _getInitialData.
     */
    var getDataAndShowCalendar = false
    var unitName = ""
    var activitySubType = ActivitySubType.Other
    var trackerId: String? = null
    /**
     * trackerDate and trackerEntry are set by showBottomTrackerSheet, and neither is passed into
     * the snapshot that updateUIState builds.
     */
    var trackerDate: CalendarUiState.Date? = null
    var trackerEntry: SimpleYesNoTrackerEntry? = null

    var action = ActionEnum.None
    /**
     * This starts as an empty string and is overwritten only when the response carries an action
     * object, so an absent action leaves the previous text in place.
     */
    var actionText: String? = ""
    var actionMessage: String? = null
    var isShowActionMessage = false

    var activityId: String? = null
    var userName = ""
    var activityRewards: Rewards? = null
    var downloads: Downloads? = null
    var faqQuestions: ArrayList<UserActivityFaq>? = null
    var challengeAlternativeResponse: ChallengeAlternativeResponse? = null
    var isGracePeriod = false
    var isComplete = false
    var isCoachManaged = false
    var isAuto = false
    var progressPercent: Float? = null
    var progressDisplay: String? = null
    var universityAction: UniversityAction? = null
    var selfReportSubmission: SelfReportSubmission? = null
    var snackBarMessage: String? = null
    var biometricSchedule: String? = null

    /**
     * This is the only input besides dataLoaded for uiBottomSheetState; it is set to Hide after an
     * alternative answer is submitted.
     */
    var bottomSheetState =
        ActivityDetailBottomSheetStateEnum.Hide
    var hideProgressBar = false
    /**
     * This is a one-shot flag: _submitAlternativeAnswer sets it, and the next mapped response that
     * has progress reads it once and clears it.
     */
    var checkForAlternativeCompletion = false

    /**
     * The selected day's yes/no entry is copied so the sheet opens on that day's current answer.
     */
    fun showBottomTrackerSheet(date: CalendarUiState.Date) {
        bottomSheetState = ActivityDetailBottomSheetStateEnum.Tracker
        trackerDate = date
        trackerEntry = date.yesNoEntry
        updateUIState(true)
    }

    fun showChallengeAlternativeBottomSheet() {
        bottomSheetState = ActivityDetailBottomSheetStateEnum.ChallengeAlternative
        updateUIState(true)
    }

    @Synchronized
    fun updateUIState(dataLoaded: Boolean) {
        uiScope.launch {
            // The arguments are positional, so any change to the order of
            // ActivityDetailUIMainState's parameters must be mirrored here. A literal null fills
            // the slot after signUpEndDate, and completedDate is not part of the snapshot.
            uiState = ActivityDetailUIMainState(
                dataLoaded,
                name,
                shortDescription,
                image,
                showOverlay,
                overlayTopText,
                overlayBottomText,
                showSuccessOverlay,
                showEndedOverlay,
                labels,
                displayDate,
                status,
                totalPoints,
                earnedPoints,
                startDate,
                endDate,
                signUpEndDate,
                null,
                challengeStartDateLocalDate,
                challengeEndDateLocalDate,
                Url,
                thumbnail,
                description,
                showPeerToPeer,
                showMessageBoard,
                showChallengeDocuments,
                showFaqs,
                showReminders,
                preventUserFromQuiting,
                showTeam,
                showLeaderboard,
                showRewards,
                isParticipantScheduling,
                showManageUpcomingSessions,
                activitySubType,
                yesNoTrackerEntries,
                countTrackerEntries,
                fitnessTrackerEntries,
                simpleFitnessTrackerOptions,
                isMultiTracker,
                unitName,
                action,
                actionText,
                activityId,
                activityRewards,
                downloads,
                faqQuestions,
                trackerId,
                isGracePeriod,
                isComplete,
                isCoachManaged,
                isAuto,
                progressPercent,
                progressDisplay,
                universityAction,
                selfReportSubmission,
                snackBarMessage,
                getDataAndShowCalendar,
                biometricSchedule,
                hideProgressBar,
                isShowActionMessage,
                actionMessage,
                challengeAlternativeResponse,
                userName
            )

            uiBottomSheetState =
                ActivityDetailUIBottomSheetState(dataLoaded, bottomSheetState)
        }
    }

    /**
     * This only stores the id and does no loading; getInitialData or the action methods must be
     * called afterwards.
     */
    fun initializeActivityId(activityId: String) {
        this.activityId = activityId
    }

    fun getInitialData() {
        viewModelScope.launch {
            _getInitialData()
        }
    }

    /**
     * All five tests must pass. For example, a YesNo activity with status active and action None
     * gives true, while the same activity with action JoinActivity, or with status complete, gives
     * false.
     */
    fun shouldGetDataAndShowCalendar(activity: Activity): Boolean {
        val isTracker =
            activity.activitySubTypeEnum == ActivitySubType.YesNo || activity.activitySubTypeEnum == ActivitySubType.Fitness || activity.activitySubTypeEnum == ActivitySubType.Count
        val isActive =
            activity.statusEnum == ActivityStatusEnum.active || activity.statusEnum == ActivityStatusEnum.gracePeriod
        val isJoinButton = activity.actionEnum == ActionEnum.JoinActivity
        val isJoinPeerButton = activity.actionEnum == ActionEnum.JoinPeer
        val isChallengeQuestionButton = activity.actionEnum == ActionEnum.SelfAttestation
        return isTracker && isActive && !isJoinButton && !isJoinPeerButton && !isChallengeQuestionButton
    }

    /**
     * This maps a detail response into the working fields without publishing them; callers must
     * call updateUIState. Fields guarded by a null check keep their previous values when that part
     * of the response is missing.
     */
    private fun updateChallengeDetailData(
        activityDetailResponse: ActivityDetailResponse,
        entity: Entity
    ) {
        val data = activityDetailResponse.data

        // This is computed first, from the raw response, before any field is overwritten.
        getDataAndShowCalendar = shouldGetDataAndShowCalendar(data)

        action = data.actionEnum
        if (data.action != null) {
            actionText = data.action!!.text

            if (data.actionEnum == ActionEnum.SelfAttestation) {
                // This launches a separate coroutine, so fetching the alternative runs
                // concurrently with the rest of this mapping and publishes its own snapshot.
                getAlternative()
            }
        }

        name = data.name
        shortDescription = data.shortDescription ?: ""
        image = data.image
        status = data.statusEnum
        activityRewards = data.detail?.rewards
        downloads = data.detail?.documents
        faqQuestions = data.detail?.faqs
        activitySubType = data.activitySubTypeEnum


        // Both flags are derived from the status that was just stored, so at most one of them is
        // true.
        isGracePeriod = status == ActivityStatusEnum.gracePeriod
        isComplete = status == ActivityStatusEnum.complete
        // When dates is null, the overlay fields, the dates and displayDate all keep their
        // previous values.
        if (data.dates != null) {
            val cardOverlay =
                CardOverlayHelper.getOverlay(data.statusEnum, data.dates.end, data.dates.completed)
            showOverlay = cardOverlay.showOverlay
            overlayTopText = cardOverlay.overlayTopText
            overlayBottomText = cardOverlay.overlayBottomText
            showSuccessOverlay = cardOverlay.showSuccessOverlay
            showEndedOverlay = cardOverlay.showEndedOverlay

            startDate = data.dates.start
            if (startDate != null) {
                challengeStartDateLocalDate =
                    DateTimeUtil.serverDateToChicagoTime(startDate!!).toLocalDate()
            }
            endDate = data.dates.end
            if (endDate != null) {
                challengeEndDateLocalDate =
                    DateTimeUtil.serverDateToChicagoTime(endDate!!).toLocalDate()
            }
            completedDate = data.dates.completed

            if (action == ActionEnum.JoinActivity) {
                // For JoinActivity, the action text is stored as the sign-up end date. This relies
                // on data.action being present whenever the enum is JoinActivity.
                signUpEndDate = data.action!!.text
            }

            this.displayDate = DateDisplayHelper.getDisplayDate(
                data.statusEnum, startDate, endDate, completedDate,
                StartDateLocation.DateInActivityDetailBody
            )


        }


        totalPoints = data.points.max
        earnedPoints = data.points.earned
        showPeerToPeer = data.isPeerToPeer()

        if (data.progress != null) {
            progressPercent = data.progress.percent
            progressDisplay = data.progress.display

            // For example, a percent of 75.5 truncates to 75 and sets the message, a percent of
            // 100.0 does not, and 99.9 truncates to 99 and does. The flag is cleared either way.
            if (checkForAlternativeCompletion) {
                if (progressPercent!!.toInt() != 100) {
                    snackBarMessage = "Based on your response, you must complete this challenge."
                }
                checkForAlternativeCompletion = false
            }
        }

        // Without labels, the chips, isCoachManaged and isAuto keep their previous values.
        if (data.labels != null) {
            labels = getCardLabels(data.labels)
            isCoachManaged = getIsCoach(data.labels)
            isAuto = getIsAuto(data.labels)
        }

        if (data.detail != null) {
            val detail = data.detail
            description = detail.description
            showReminders = detail.isRemindersEnabled()
            showMessageBoard = detail.isMessageBoardEnabled()
            showLeaderboard = detail.isLeaderBoardEnabled()
            showMessageBoard = detail.isMessageBoardEnabled()
            isShowActionMessage = detail.isShowActionMessage()
            if (data.action != null && data.action!!.message != null) {
                actionMessage = data.action!!.message
            }

            // All three conditions must hold: one of the five listed subtypes, coach participation
            // enabled on the entity, and participant scheduling enabled on the detail.
            // isParticipantScheduling is only ever set to true here, never back to false.
            if ((data.activitySubTypeEnum == ActivitySubType.SelfReport ||
                        data.activitySubTypeEnum == ActivitySubType.Fitness ||
                        data.activitySubTypeEnum == ActivitySubType.Tracking ||
                        data.activitySubTypeEnum == ActivitySubType.YesNo ||
                        data.activitySubTypeEnum == ActivitySubType.Weight) &&
                entity.data.isCoachParticipationEnabled() &&
                detail.isParticipantScheduling()
            ) {
                isParticipantScheduling = true
                // The session check runs in its own coroutine and publishes its own snapshot, so
                // the calling worker does not wait for it.
                viewModelScope.launch {
                    _checkUpcomingSessions()
                }
            }

            // This is true only for a non-null, non-empty FAQ list.
            showFaqs = if (detail.faqs == null) {
                false
            } else detail.faqs!!.isNotEmpty()

            // Quitting is blocked when the detail forbids it, and also during the grace period
            // regardless of that setting.
            preventUserFromQuiting = !detail.isCanQuit() || data.statusEnum == ActivityStatusEnum.gracePeriod

            hideProgressBar = detail.isHideProgress()

            showRewards = detail.hasRewards()

            showChallengeDocuments = detail.hasProgramDocuments()
            // When video is null, Url and thumbnail keep any earlier values.
            if (detail.video != null) {
                Url = detail.video!!.url
                thumbnail = detail.video!!.thumbnail
            }
        }
    }

    /**
     * On failure, the error is only logged and showManageUpcomingSessions keeps its previous
     * value.
     */
    private suspend fun _checkUpcomingSessions() {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            val result = cylaRixServiceKotlin.getUpcomingCoachingSessions()
            showManageUpcomingSessions = result.data.isNotEmpty()
            updateUIState(true)
        } catch (e: Exception) {
            Timber.d("Error _checkUpcomingSessions")
        }
    }

    /**
     * The match is exact and case-sensitive, unknown texts are dropped, and duplicates are kept.
     * For example, texts Coach, Peer and coach give [Coach, Peer].
     */
    fun getCardLabels(flags: ArrayList<ActivityLabel>): ArrayList<ChipEnum> {
        val listOfCardLabels = ArrayList<ChipEnum>()

        for (label in flags) {
            when (label.text) {
                "Auto" -> listOfCardLabels.add(ChipEnum.Auto)
                "Peer" -> listOfCardLabels.add(ChipEnum.Peer)
                "Team" -> listOfCardLabels.add(ChipEnum.Team)
                "Coach" -> listOfCardLabels.add(ChipEnum.Coach)
                "Personal" -> listOfCardLabels.add(ChipEnum.Personal)
                "Course" -> listOfCardLabels.add(ChipEnum.Course)
                else -> {}
            }
        }

        return listOfCardLabels
    }

    /**
     * This returns true on the first label whose text is exactly Coach, and false for an empty
     * list.
     */
    fun getIsCoach(flags: ArrayList<ActivityLabel>): Boolean {
        for (label: ActivityLabel in flags) {
            if (label.text == "Coach") {
                return true
            }
        }

        return false
    }

    /**
     * This returns true on the first label whose text is exactly Auto, and false for an empty
     * list.
     */
    fun getIsAuto(flags: ArrayList<ActivityLabel>): Boolean {
        for (label: ActivityLabel in flags) {
            if (label.text == "Auto") {
                return true
            }
        }

        return false
    }

    /**
     * The steps are: fetch the detail and the entity, map them, then await the subtype extra. The
     * first snapshot therefore already includes that extra, and it is published before the slower
     * tracker fetch. A null activityId returns after the token refresh without publishing
     * anything.
     */
    private suspend fun _getInitialData() {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()

            val safeActivityId = activityId ?: return

            val response =
                cylaRixNetwork3Service.getActivityDetail(safeActivityId)

            val entity = entityRepository.getEntity(false)
            updateChallengeDetailData(response, entity)

            // Only one extra is fetched, chosen by subtype; HealthScreening is handled here but
            // not in _updateProgress.
            if (activitySubType == ActivitySubType.University) {
                _getUniversityAction()
            } else if (activitySubType == ActivitySubType.SelfReport) {
                _getSelfReportSubmission()
            } else if (activitySubType == ActivitySubType.HealthScreening) {
                _getBiometrics()
            }

            updateUIState(true)

            if (getDataAndShowCalendar) {
                // The tracker path relies on the response having a start date. A missing one
                // throws a NullPointerException, which falls into the generic Exception handler
                // below.
                val startDateNullCheck = startDate!!
                val startDateLocalDateTime =
                    DateTimeUtil.serverDateToLocalDateTime(startDateNullCheck)

                val result = TrackerHelper.getTrackerEntriesForActivity(
                    cylaRixNetwork3Service,
                    safeActivityId,
                    startDateLocalDateTime,
                    activitySubType
                )
                yesNoTrackerEntries = result.yesNoEntries
                countTrackerEntries = result.countEntries
                fitnessTrackerEntries = result.fitnessEntries
                isMultiTracker = result.multiTracker
                simpleFitnessTrackerOptions = result.fitnessTrackerOptions
                unitName = result.unitName


                trackerId =
                    TrackerHelper.getTrackerId(cylaRixNetwork3Service, safeActivityId)
            }

            updateUIState(true)

        } catch (e: CancellationException) {
            Timber.d("Rethrowing CancellationExceptionException")
            throw e
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun updateProgress() {
        viewModelScope.launch {
            _updateProgress()
        }
    }

    /**
     * This posts a progress update, reloads the detail, and refetches tracker data.
     * simpleFitnessTrackerOptions is not refreshed here, so it keeps the values from the initial
     * load.
     */
    private suspend fun _updateProgress() {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()

            val safeActivityId = activityId ?: return

            // The subtype is sent as its enum constant name.
            val safeActivitySubType = activitySubType.name

            val updateProgressBody =
                UpdateProgressBody(safeActivityId, safeActivitySubType)

            cylaRixNetwork3Service.updateActivityProgress(updateProgressBody)

            val entity = entityRepository.getEntity(false)
            val response =
                cylaRixNetwork3Service.getActivityDetail(safeActivityId)
            updateChallengeDetailData(response, entity)

            if (activitySubType == ActivitySubType.University) {
                _getUniversityAction()
            } else if (activitySubType == ActivitySubType.SelfReport) {
                _getSelfReportSubmission()
            }

            updateUIState(true)

            // This gate differs from getDataAndShowCalendar: it checks for a start date, an action
            // other than JoinActivity, and a status other than complete, without checking the
            // subtype.
            if (startDate != null && action != ActionEnum.JoinActivity && status != ActivityStatusEnum.complete) {
                val startDateNullCheck = startDate!!
                val startDateLocalDateTime =
                    DateTimeUtil.serverDateToLocalDateTime(startDateNullCheck)

                val result = TrackerHelper.getTrackerEntriesForActivity(
                    cylaRixNetwork3Service,
                    safeActivityId,
                    startDateLocalDateTime,
                    activitySubType
                )
                yesNoTrackerEntries = result.yesNoEntries
                countTrackerEntries = result.countEntries
                fitnessTrackerEntries = result.fitnessEntries
                isMultiTracker = result.multiTracker
                unitName = result.unitName


                trackerId =
                    TrackerHelper.getTrackerId(cylaRixNetwork3Service, safeActivityId)

                updateUIState(true)
            }

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun join() {
        viewModelScope.launch {
            _join()
        }
    }

    /**
     * joinActivity returns a full detail response, which is mapped in the same way as the initial
     * load.
     */
    private suspend fun _join() {
        try {
            val safeActivityId = activityId ?: return

            tokenRefreshHelper.refreshTokenIfNeeded()
            val joinActivityBody = JoinActivityBody(safeActivityId)
            val response = cylaRixNetwork3Service.joinActivity(joinActivityBody)

            val entity = entityRepository.getEntity(false)
            updateChallengeDetailData(response, entity)

            updateUIState(true)
        } catch (e: Exception) {
            // Failures go to ViewModelErrorHelper, and the UI keeps its pre-join state.
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun getAlternative() {
        viewModelScope.launch {
            _getAlternative()
        }
    }

    /**
     * This fetches the alternative challenge and builds the user's display name as the first name,
     * a space, then the last name. Failures are only logged, so the alternative fields keep their
     * previous values.
     */
    private suspend fun _getAlternative() {
        try {
            val safeActivityId = activityId ?: return

            tokenRefreshHelper.refreshTokenIfNeeded()
            challengeAlternativeResponse =
                cylaRixNetwork3Service.getActivityAlternative(safeActivityId)

            val user = userRepository.getUser(false)
            userName =
                "${user.data.firstName} ${user.data.lastName}"

            updateUIState(true)
        } catch (e: Exception) {
            Timber.d("Error joining activity")
        }
    }

    fun submitAlternativeAnswer(answerId: String) {
        viewModelScope.launch {
            _submitAlternativeAnswer(answerId)
        }
    }

    /**
     * The order matters. The sheet is hidden and the flag is set before the progress update, so
     * the published snapshot closes the sheet. updateProgress then launches a new coroutine, which
     * posts progress again, reloads the detail and consumes the flag there.
     */
    private suspend fun _submitAlternativeAnswer(answerId: String) {
        try {
            val safeActivityId = activityId ?: return

            tokenRefreshHelper.refreshTokenIfNeeded()
            cylaRixNetwork3Service.submitAlternativeAnswer(safeActivityId, answerId)

            bottomSheetState =
                ActivityDetailBottomSheetStateEnum.Hide

            checkForAlternativeCompletion = true

            val safeActivitySubType = activitySubType.name
            cylaRixNetwork3Service
                .updateActivityProgress(
                    UpdateProgressBody(safeActivityId, safeActivitySubType)
                )
            updateUIState(true)

            updateProgress()
        } catch (e: Exception) {
            Timber.d("Error joining activity")
        }
    }

    fun quit() {
        viewModelScope.launch {
            _quit()
        }

    }

    /**
     * After quitting, nothing is reloaded and no snapshot is published, so the screen keeps its
     * current state.
     */
    private suspend fun _quit() {
        try {
            val safeActivityId = activityId ?: return

            tokenRefreshHelper.refreshTokenIfNeeded()
            cylaRixNetwork3Service.quitActivity(safeActivityId)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun acceptPeer2Peer() {
        viewModelScope.launch {
            _acceptPeer2Peer()
        }
    }

    /**
     * After accepting, the full initial load runs inline in this coroutine, so the screen reflects
     * the new membership.
     */
    private suspend fun _acceptPeer2Peer() {
        try {
            val safeActivityId = activityId ?: return

            tokenRefreshHelper.refreshTokenIfNeeded()
            cylaRixNetwork3Service.acceptP2P(safeActivityId)
            _getInitialData()
        } catch (e: Exception) {
            Timber.d("Error quitting activity")
        }
    }

    fun declinePeer2Peer() {
        viewModelScope.launch {
            _declinePeer2Peer()
        }
    }

    /**
     * After declining, nothing is reloaded or published.
     */
    private suspend fun _declinePeer2Peer() {
        try {
            val safeActivityId = activityId ?: return

            tokenRefreshHelper.refreshTokenIfNeeded()
            cylaRixNetwork3Service.declineP2P(safeActivityId)
        } catch (e: Exception) {
            Timber.d("Error quitting activity")
        }
    }

    /**
     * The lists are stored by reference; fitness entries are left unchanged.
     */
    fun updateTrackerEntries(
        yesNoTrackerEntries: ArrayList<SimpleYesNoTrackerEntry>,
        countTrackerEntries: ArrayList<SimpleCountTrackerEntry>
    ) {
        this.yesNoTrackerEntries = yesNoTrackerEntries
        this.countTrackerEntries = countTrackerEntries
        updateUIState(true)
    }

    /**
     * The challenge is matched by exact name equality with this activity's name. If no challenge
     * matches, first throws, and the error goes to ViewModelErrorHelper. If either list is empty,
     * universityAction keeps its previous value.
     */
    private suspend fun _getUniversityAction() {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            val getAllCoursesResponse = cylaRixServiceKotlin.getAllCourses()
            val allCoursesList = getAllCoursesResponse.data.courses
            val allChallengesList = getAllCoursesResponse.data.challenges

            if (allCoursesList.isNotEmpty() && allChallengesList.isNotEmpty()) {
                val challenge = allChallengesList.first { it.name == name }

                // For example, course ids [c1] give UniversityAction(false, courses, c1), while
                // [c1, c2] or an empty list give UniversityAction(true, courses, "").
                if (challenge.courseIds.size == 1) {
                    universityAction = UniversityAction(
                        false,
                        allCoursesList,
                        challenge.courseIds[0]
                    )
                } else {
                    universityAction = UniversityAction(true, allCoursesList, "")
                }
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    /**
     * This stores the submissions only; the caller publishes them through updateUIState.
     */
    private suspend fun _getSelfReportSubmission() {
        try {
            val safeActivityId = activityId ?: return
            tokenRefreshHelper.refreshTokenIfNeeded()
            selfReportSubmission =
                cylaRixNetwork3Service.getSelfReportSubmissions(safeActivityId)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    /**
     * The message stays in every later snapshot until clearSnackBarMessage is called.
     */
    fun displaySnackBarMessage(message: String) {
        snackBarMessage = message
        updateUIState(true)
    }

    fun clearSnackBarMessage() {
        snackBarMessage = null
        updateUIState(true)
    }

    /**
     * This stores the schedule without publishing it, and depends on the caller to call
     * updateUIState afterwards, as _getInitialData does.
     */
    suspend fun _getBiometrics() {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            val response = cylaRixNetwork3Service.getBiometricsSchedule()
            biometricSchedule = response.data
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun joinEvent() {
        viewModelScope.launch {
            _joinEvent()
        }
    }

    /**
     * Like _join, the detail response returned here is mapped and then published.
     */
    private suspend fun _joinEvent() {
        try {
            val safeActivityId = activityId ?: return

            tokenRefreshHelper.refreshTokenIfNeeded()
            val response =
                cylaRixNetwork3Service.joinEvent(safeActivityId)

            val entity = entityRepository.getEntity(false)
            updateChallengeDetailData(response, entity)

            updateUIState(true)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }
}
