package com.cylarix.cylarix.view4.challengeDetail

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.ProgramGroupData
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.network2.SelfReportDetailsResponseKotlin
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.network2.userSearchItemInterface
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view4.selfReport.SelfReportDataModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class ChallengeDetailViewModel(
    application: Application,
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val rewardSystemRepository: RewardSystemRepository,
    val authenticateV3Repository: AuthenticateV3Repository,
    val trackerStubRepository: TrackerStubRepository,
    private val programsRepository: ProgramsRepository
) :
    AbstractSearchViewModel(
        application,
        cylaRixServiceKotlin,
        rewardSystemRepository,
        authenticateV3Repository
    ), QuickTrackViewModelInterface {

    var challengeDetail: V3DetailResponse? = null
    private var challengeId: String? = null
    private var ownerId: String? = null
    private var rewardSystem: RewardSystem2? = null
    private var tracker: Tracker? = null
    var isDeviceConnected = false
    var isProgressTabFullyLoaded = false
    private var joinGroupMembers: ProgramGroupData? = null
    var trackerEntries: SnapshotStateList<GetTrackerEntriesResponseData> = SnapshotStateList()

    private var selfReportDataModel: SelfReportDataModel? = null
    private var recentlyModifiedEntryId: ChallengeDetailActivity.ChangedFitnessEntry? = null
    private var createGroupUIState: CreateGroupUIState? = null

    /**
     * Is true if the user triggered the show modal bottom sheet for change group page.
     */
    private var showChangeGroupModalTrigger: Boolean = false

    /**
     * The initial state has its first flag false. updateUIState always sets it to true.
     */
    var uiState: UIState by mutableStateOf(
        UIState(
            false,
            false,
            false,
            null,
            null,
            null,
            null,
            SnapshotStateList<GetTrackerEntriesResponseData>(),
            null,
            null,
            ArrayList<userSearchItemInterface>(),
            false,
            BookmarkSnackBarValue.Hide,
            null,
            false,
            0,
            false,
            null,
            "",
            false,
            null,
            null,
            false
        )
    )

    /**
     * The flag only reaches the sheet through uiState, so the UI state is rebuilt here.
     */
    fun setShowChangeGroupModalTrigger() {
        showChangeGroupModalTrigger = true
        updateUIState()
    }

    fun clearShowChangeGroupModalTrigger() {
        showChangeGroupModalTrigger = false
        updateUIState()
    }

    override fun getChallengeId(): String? {
        return challengeId
    }

    /**
     * Removes every selected entry with the same UID. Assigning a new list lets updateUIState
     * publish a changed reference.
     */
    override fun removeSelectedUser(user: userSearchItemInterface) {
        val currentUsers = selectedUsers.toMutableList()
        currentUsers.removeIf { currentUser ->
            currentUser.getUID() == user.getUID()
        }
        selectedUsers = currentUsers
        updateUIState()
    }

    /**
     * Clears the previous challenge's data before loading so it is not shown for the new
     * challenge. Group fields such as joinGroupMembers and createGroupUIState are kept.
     */
    fun getInitialData(challengeId: String, ownerId: String) {
        // Reset the state, but don't reset groups
        challengeDetail = null
        rewardSystem = null
        tracker = null
        trackerEntries = SnapshotStateList()
        searchTerm = null
        searchResults = null
        selectedUsers = mutableListOf()
        this.challengeId = challengeId
        this.ownerId = ownerId
        ioScope.launch {
            _getInitialData(challengeId, ownerId)
        }
    }

    /**
     * The reward system loads first. _getInitialData2 starts only if that call succeeds, and it
     * runs in its own coroutine, so its exceptions are not caught here.
     */
    suspend fun _getInitialData(challengeId: String, ownerId: String) {
        try {
            rewardSystem = rewardSystemRepository.getRewardSystem()
            ioScope.launch {
                _getInitialData2(this@ChallengeDetailViewModel, challengeId, ownerId)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting bookmarks initial data: ${e.message}")
        }
    }

    suspend fun _getSelfReportData(challengeId: String, ownerId: String) {
        val selfReportDetailReponse: SelfReportDetailsResponseKotlin

        try {
            selfReportDetailReponse =
                cylaRixServiceKotlin.getSelfReportDetails(challengeId)
            // The model is built only once challengeDetail has a program with selfReportStats.
            // Otherwise the fetched details are dropped and the UI state is left as it was.
            if ((challengeDetail != null) &&
                (challengeDetail?.program != null) &&
                (challengeDetail?.program?.selfReportStats != null)
            ) {

                selfReportDataModel = SelfReportDataModel(
                    challengeDetail?.program?.selfReportStats!!,
                    selfReportDetailReponse.data,
                    challengeDetail?.program!!
                )
                isProgressPartiallyLoaded = true
                updateUIState()
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting Self Report Details: ${e.localizedMessage}")
        }
    }

    @Synchronized
    override fun updateUIState() {
        uiScope.launch {
            val program = challengeDetail?.program
            val currentProgress = currentProgress

            // Arguments are positional and must follow UIState's parameter order. For group
            // programs the group progress is checked, otherwise the individual progress.
            uiState = UIState(
                true,
                isProgressPartiallyLoaded,
                isProgressTabFullyLoaded,
                challengeDetail,
                selfReportDataModel,
                rewardSystem,
                tracker,
                trackerEntries,
                searchTerm,
                searchResults,
                selectedUsers,
                isBookmarked,
                snackBarValue,
                currentProgress,
                // The progress is complete while the current progress is still under 100%.
                program != null && currentProgress != null &&
                    (program.isGroup && program.groupProgress != null && program.groupProgress.percent >= 100 ||
                        !program.isGroup && program.progress.percent >= 100) &&
                    currentProgress < 100,
                trackerStubCount,
                loading,
                trackerStubList,
                distanceTypeString,
                isDeviceConnected,
                createGroupUIState,
                joinGroupMembers,
                showChangeGroupModalTrigger
            )
        }
    }

    fun setLoadingIndicator(state: Boolean) {
        loading = state
        updateUIState()
    }

    private var snackBarValue = BookmarkSnackBarValue.Hide

    private var isBookmarked = false


    private var isProgressPartiallyLoaded = false
    /**
     * Compared against 100, so it is a percentage, not a 0–1 fraction.
     */
    private var currentProgress: Float? = null


    /**
     * Two independent coroutines. The second refresh always runs 3000 ms later, even if the first
     * one fails or is still running.
     */
    override fun refreshData() {
        ioScope.launch { _refreshData() }
        ioScope.launch {
            delay(3000)
            _refreshData()
        }
    }

    private var loading = false
    private var trackerStubCount = 0
    var trackerStubList: ArrayList<TrackerStub> = arrayListOf()
    var distanceTypeString = ""

}
