/*
 * Builds the home activities screen state from the stored plan year, reward system and
 * authentication result, and publishes it as one Compose UIState snapshot. _getInitialData loads
 * and validates these values first; refreshData then collects fresh plan years from the API and
 * reloads program completion, rewards and announcements. Every loader writes into the shared
 * mutable fields and then calls updateUIState, which rebuilds the whole snapshot from them.
 * updateUIState does nothing until stubPlanYear is set, so initial data must load first.
 * Peer-to-peer invites are shown as a dialog once per invite and user, tracked through stored
 * invite ids.
 */
package com.cylarix.cylarix.view4.activities

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.PersonalRewardTotal
import com.cylarix.cylarix.network2.PersonalRewardTotalResponse
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.network2.UserProgramCompletionResponse
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.DataSource
import com.cylarix.cylarix.repositories.programs.HomeStubHelper
import com.cylarix.cylarix.repositories.programs.ProgramState
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.repositories.programs.RequiredNotificationType
import com.cylarix.cylarix.repositories.programs.StubPlanYear
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view1.announcements.HomeAnnouncementsHelper
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view3.home.HomePlanYearHelper
import com.cylarix.cylarix.view3.home.QuickTrackCongratulationsHelper
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * 1000 * 60 * 60 * 24 = 86,400,000 ms in one day; the L suffix makes the product a Long.
 */
private const val DAY_IN_MILLISECONDS = 1000 * 60 * 60 * 24L

/**
 * Two days, 172,800,000 ms.
 */
private const val GFIT_REFRESH_PERIOD = 2 * DAY_IN_MILLISECONDS

class ActivitiesViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val authenticateV3Repository: AuthenticateV3Repository,
    private val rewardSystemRepository: RewardSystemRepository,
    private val programsRepository: ProgramsRepository,
    private val appDataRepository: AppDataRepository
) : BaseViewModel(application) {

    /**
     * Replaced as a whole by updateUIState on uiScope, never mutated field by field.
     */
    var uiState by mutableStateOf(UIState())
    /**
     * Set through .value inside uiScope.launch rather than from the IO coroutines that detect the
     * error.
     */
    var errorMessage = MutableLiveData<String>()
    var stubPlanYear: StubPlanYear? = null
    var rewardsSystem: RewardSystem2? = null
    var authenticateResult: AuthenticateV3Result? = null
    var unreadAnnouncement = false
    var requiredNotificationsType: RequiredNotificationType = RequiredNotificationType.None
    var showNextPlanYear = false
    var planYear: PlanYear = PlanYear.Current
    var personalRewardTotal: PersonalRewardTotal? = null
    var showP2PDialog = false
    var showP2PDialogProgram: StubProgram? = null
    /**
     * Stays empty until _getInitialData reads the user; it keys the stored peer-to-peer invite
     * ids.
     */
    var userId: String = ""
    var isProgramCompletionEnabled = false
    var programCompletionResponse: UserProgramCompletionResponse? = null

    /**
     * Synchronized on the view model because IO coroutines and UI calls both invoke it. The lock
     * is reentrant, so the nested call from handlePeerToPeerInvites does not block.
     */
    fun updateUIState() {
        synchronized(this) {
            if (stubPlanYear == null) {
                return
            }

            var sections = if (planYear == PlanYear.Current) {
                stubPlanYear!!.currentPlanYearSections
            } else {
                stubPlanYear!!.nextPlanYearSections
            }

            // Drops sections with neither current nor available programs; a section holding only
            // completed programs disappears.
            sections = sections?.filter {
                it.hasCurrent() || it.hasAvailable()
            }?.let { ArrayList(it) }

            // Flattens into one list with each section header followed by its current programs,
            // e.g. sections S1(P1, P2) and S2(P3) give [S1, P1, P2, S2, P3]. Header holders carry
            // only the section and program holders carry only the program.
            val sectionHolders = arrayListOf<SectionProgramHolder>()
            sections?.forEach { section ->
                sectionHolders += SectionProgramHolder(
                    id = section.id,
                    section = section,
                    program = null
                )
                // Expects currentPrograms to be non-null for every section kept by the filter
                // above.
                sectionHolders += section.currentPrograms!!.map { program ->
                    SectionProgramHolder(
                        id = program.id,
                        section = null,
                        program = program
                    )
                }
            }

            // Both values may be null before authentication has loaded; UIState receives them as
            // they are.
            val entityDescription = authenticateResult?.data?.entity?.description

            val firstName = authenticateResult?.data?.user?.userDetails?.firstName

            // The snapshot values are captured now, but the assignment runs later on the UI scope.
            uiScope.launch {
                uiState = UIState(
                    initialized = true,
                    sectionPrograms = sectionHolders,
                    unreadAnnouncement = unreadAnnouncement,
                    rewardSystem = rewardsSystem,
                    entityDescription = entityDescription,
                    requiredNotificationsType = requiredNotificationsType,
                    showNextPlanYear = showNextPlanYear,
                    planYear = planYear,
                    personalRewardTotal = personalRewardTotal,
                    firstName = firstName,
                    showP2PDialog = showP2PDialog,
                    showP2PDialogProgram = showP2PDialogProgram,
                    isProgramCompletionEnabled = isProgramCompletionEnabled,
                    programCompletionResponse = programCompletionResponse
                )
            }

            // handlePeerToPeerInvites calls back into this method after setting showP2PDialog.
            // This check keeps that nested pass, and any later pass while a dialog is open, from
            // searching again.
            if (!showP2PDialog) {
                handlePeerToPeerInvites(sectionHolders)
            }
        }
    }

    /**
     * After clearing, the rebuild may immediately surface the next unseen invite, because
     * showP2PDialog is false again.
     */
    fun clearPeerToPeerInvite() {
        showP2PDialog = false
        showP2PDialogProgram = null
        updateUIState()
    }

    /**
     * Finds the first invited peer-to-peer program whose key "ownerId---id" is not yet stored for
     * this user, e.g. owner "7" and program "42" give "7---42". It stores the key before raising
     * the dialog, so each invite is shown only once. The break limits each pass to one dialog.
     */
    fun handlePeerToPeerInvites(sectionProgramHolders: ArrayList<SectionProgramHolder>) {
        val existingInviteIds = PreferencesUtil.getP2PInvites(
            CylaRixApplication.applicationContext!!,
            userId
        )
        for (sectionProgramHolder in sectionProgramHolders) {
            // Section header holders have no program and are skipped.
            val program = sectionProgramHolder.program ?: continue
            if (program.isPeer2Peer && program.status == V3Program.StatusEnum.Invited) {
                val pId = program.ownerId + "---" + program.id
                if (!existingInviteIds.contains(pId)) {
                    val idSet = existingInviteIds + pId
                    PreferencesUtil.updateP2PInvites(
                        CylaRixApplication.applicationContext!!,
                        userId,
                        idSet
                    )
                    showP2PDialog = true
                    showP2PDialogProgram = sectionProgramHolder.program
                    updateUIState()
                    break
                }
            }
        }
    }

    fun acceptPeerToPeerPersonalInvitation(program: StubProgram) {
        ioScope.launch {
            _acceptPeerToPeerPersonalInvitation(program)
        }
    }

    /**
     * On success it marks home data dirty and starts a refresh, which runs in its own coroutine
     * and is not awaited. It then closes the dialog and posts an event to open the joined
     * challenge. On failure the dialog state is left unchanged.
     */
    private suspend fun _acceptPeerToPeerPersonalInvitation(program: StubProgram) {
        try {
            cylaRixServiceKotlin.peerToPeerAccept(program.ownerId, program.id)
            HomeRefreshHelper.setIsDirty()
            refreshData()
            showP2PDialog = false
            showP2PDialogProgram = null
            updateUIState()
            EventBus.getDefault().post(BottomNavActivity.OpenChallengeEvent(program, null))
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error joining challenge: ${ex.localizedMessage}")
        }
    }

    fun getInitialData() {
        ioScope.launch {
            _getInitialData()
        }
    }

    /**
     * Order matters: plan year and reward system are validated first, then authentication. userId
     * is set before the first updateUIState, so the invite lookup uses the right user.
     */
    suspend fun _getInitialData() {
        try {
            stubPlanYear = programsRepository.getStubPlanYear()
            rewardsSystem = rewardSystemRepository.getRewardSystem()

            // A missing reward system, plan year or currency name stops loading with "Invalid
            // Entity"; nothing after this runs.
            if (rewardsSystem == null || stubPlanYear == null || rewardsSystem!!.currencyName == null) {
                uiScope.launch { errorMessage.value = "Invalid Entity" }
                return
            }

            authenticateResult = authenticateV3Repository.getAuthenticateResult()

            // Any missing user, user details or entity stops loading, which makes the !! reads
            // below hold.
            if (authenticateResult == null ||
                authenticateResult?.data?.user == null ||
                authenticateResult?.data?.user?.userDetails == null ||
                authenticateResult?.data?.entity == null
            ) {
                uiScope.launch {
                    errorMessage.value = "API Error: Required authentication value is null"
                }
                return
            }

            val user = authenticateResult!!.data.user!!
            val entity = authenticateResult!!.data.entity!!
            userId = user.id

            // Shares the plan year ids through HomePlanYearHelper; a null next id leaves the
            // previously stored one in place.
            HomePlanYearHelper.currentPlanYearId = stubPlanYear!!.currentPlanYearId

            if (stubPlanYear!!.nextPlanYearId != null) {
                HomePlanYearHelper.nextPlanYearId = stubPlanYear!!.nextPlanYearId
            }
            requiredNotificationsType =
                HomeStubHelper.getRequiredNotificationType(rewardsSystem)
            stubPlanYear?.let {
                showNextPlanYear = showNextPlanYear(it)
            }
            isProgramCompletionEnabled = entity.isProgramCompletionEnabled
            // Program completion is awaited before the first updateUIState, so that snapshot
            // already includes it.
            if (isProgramCompletionEnabled) {
                stubPlanYear?.let {
                    _getProgramCompletion(it.currentPlanYearKeyId)
                }
            }
            updateUIState()
            _getAnnouncementsData()
            // When the stub plan year did not come from the API, an API refresh is started in the
            // background.
            if (stubPlanYear!!.dataSource != DataSource.API) {
                refreshData()
            }
            HomeRefreshHelper.setInitialHomeDataLoaded(true)
            _getPersonalRewardSystem()
        } catch (ex: Exception) {
            Timber.d("Error: ${ex.localizedMessage}")
            uiScope.launch { errorMessage.value = "API Error 1: Getting initial data" }
        }
    }

    /**
     * True as soon as any next-plan-year section has current or available programs; null sections
     * or no matches give false.
     */
    private fun showNextPlanYear(stubPlanYear: StubPlanYear): Boolean {
        stubPlanYear.nextPlanYearSections?.let { sections ->
            for (section in sections) {
                val current = section.getPrograms(ProgramState.Current)
                if (!current.isNullOrEmpty()) {
                    return true
                }
                val available = section.getPrograms(ProgramState.Available)
                if (!available.isNullOrEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Skips silently when authentication has not loaded, since viewed announcements are looked up
     * by the user's email.
     */
    suspend fun _getAnnouncementsData() {
        try {
            if (authenticateResult == null) {
                return
            }
            val announcements =  cylaRixServiceKotlin.getAnnouncements()
            HomeAnnouncementsHelper.setAnnouncements3(announcements)
            HomeAnnouncementsHelper.loadViewedAnnouncements(
                getApplication<Application>().applicationContext,
                authenticateResult!!.data.user!!.email
            )
            // With all three announcement lists empty, the flag is false without counting;
            // otherwise it is true only when at least one announcement is unseen.
            if (HomeAnnouncementsHelper.newsFlashAnnouncements.size <= 0 &&
                HomeAnnouncementsHelper.carouselAnnouncements.size <= 0 &&
                HomeAnnouncementsHelper.oneTimeAnnouncements.size <= 0
            ) {
                unreadAnnouncement = false
            } else {
                val unseen = HomeAnnouncementsHelper.unseenAnnouncementCount()
                Timber.d("Unseen: $unseen")
                unreadAnnouncement = unseen > 0
            }
            updateUIState()
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error: ${ex.localizedMessage}")
        }
    }

    /**
     * Records the refresh in HomeRefreshHelper before the IO work starts.
     */
    fun refreshData() {
        ioScope.launch {
            HomeRefreshHelper.homePageRefreshed()
            _refreshData()
        }
    }

    private suspend fun _refreshData() {
        Timber.d("updateUIState - _refreshData - Start")
        try {
            // Handles each emitted plan year. A null emission keeps the previous stubPlanYear,
            // which must already be set for the !! reads below.
            programsRepository.getStubPlanYearFromApi2.collect { stubPlanYear ->
                Timber.d("updateUIState - _refreshData - getStubPlanYearFromApi2")
                if (stubPlanYear != null) {
                    this.stubPlanYear = stubPlanYear
                    updateUIState()
                    checkForQuickTrackCompletion(stubPlanYear)
                }

                HomePlanYearHelper.currentPlanYearId = this.stubPlanYear!!.currentPlanYearId
                if (this.stubPlanYear!!.nextPlanYearId != null) {
                    HomePlanYearHelper.nextPlanYearId = this.stubPlanYear!!.nextPlanYearId
                }

                authenticateResult = authenticateV3Repository.getAuthenticateResult()
                val entity = authenticateResult!!.data.entity!!
                isProgramCompletionEnabled = entity.isProgramCompletionEnabled

                // return@collect ends only the handling of this emission; the collection continues
                // and later emissions are still processed.
                if (!isProgramCompletionEnabled){ return@collect }

                this.stubPlanYear?.let {
                    _getProgramCompletion(it.currentPlanYearKeyId)
                }
            }
            // Runs only after the plan year flow completes; the reward system and announcements
            // are then reloaded.
            rewardsSystem = rewardSystemRepository.getRewardSystemFromApi()
            updateUIState()
            _getAnnouncementsData()
        } catch (ex: Exception) {
            Timber.d("Error refreshing home data: ${ex.localizedMessage}")
        }
    }

    /**
     * Looks for the last quick-track challenge id among completed programs of the current plan
     * year. On the first match it clears the id and posts one congratulations event, so later
     * refreshes do not repeat it.
     */
    private fun checkForQuickTrackCompletion(stubPlanYear: StubPlanYear) {
        QuickTrackCongratulationsHelper.lastQTChallenge?.let { challengeId ->
            var program: StubProgram? = null
            for (section in stubPlanYear.currentPlanYearSections) {
                program = section.completedPrograms?.firstOrNull { it.id == challengeId }
                if (program != null) {
                    break
                }
            }
            program?.let {
                // Remove the id
                QuickTrackCongratulationsHelper.lastQTChallenge = null
                // Send Event to BN Nav to display dialog
                EventBus.getDefault()
                    .post(BottomNavActivity.QuickTrackCompletedProgram(programName = it.name))
            }
        }
    }

    /**
     * A null planYearKeyId throws at the !! and is handled in the catch like a network error,
     * leaving the previous response in place.
     */
    suspend fun _getProgramCompletion(planYearKeyId: String?) {
        try {
            programCompletionResponse = cylaRixServiceKotlin.getUserProgramCompletion(planYearKeyId!!)
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error getting program completion: ${ex.message}")
        }
    }

    /**
     * Stores only the data part of the response and rebuilds the state.
     */
    suspend fun _getPersonalRewardSystem() {
        try {
            val response: PersonalRewardTotalResponse =
                cylaRixServiceKotlin.getPersonalRewardsSystem()
            personalRewardTotal = response.data
            updateUIState()
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error: ${ex.message}")
        }
    }

    /**
     * Flips the selection, e.g. Current becomes Next, then rebuilds the section list for that
     * year.
     */
    fun togglePlanYear() {
        try {
            planYear =
                if (planYear == PlanYear.Current) {
                    PlanYear.Next
                } else {
                    PlanYear.Current
                }
            updateUIState()
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error getting Plan Year")
        }
    }
}
