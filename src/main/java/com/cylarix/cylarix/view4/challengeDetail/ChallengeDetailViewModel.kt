/*
 * Loads one challenge (program) for a detail screen and keeps a Compose `UIState` snapshot in sync
 * with the server and with the user's actions. The public entry points capture ids on the caller's
 * thread and launch suspend workers on `ioScope`. The workers call `CylaRixServiceKotlin` and the
 * repositories, write the shared mutable fields, and finish with `updateUIState`, which rebuilds
 * the whole snapshot on `uiScope`. Tracker entries live in a `SnapshotStateList`; local add, edit
 * and delete are recorded in `recentlyModifiedEntryId` so the next `_getTracker` reload can replay
 * them. Join, leave and tracker writes also mark the home and bookmarks screens dirty and post
 * EventBus events for other screens.
 */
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
import com.cylarix.cylarix.network2.JoinProgramRequest
import com.cylarix.cylarix.network2.PersonalDetails
import com.cylarix.cylarix.util.DateFormatHelper2
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.JoinProgramResponse
import com.cylarix.cylarix.network2.TrackerEntry
import com.cylarix.cylarix.view3.tracking.YesNoValue
import java.time.LocalDate
import org.koin.core.component.get
import com.cylarix.cylarix.network2.CreateTrackerEntryRequest
import com.cylarix.cylarix.network2.NewTrackerEntriesResponse
import com.cylarix.cylarix.network2.ProgressUpdateRequest
import com.cylarix.cylarix.network2.UpdateTrackerEntryRequest
import com.cylarix.cylarix.view4.bookmarks.BookmarksRefreshHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper
import java.time.format.DateTimeFormatter
import com.cylarix.cylarix.network1.bookmark.BookmarkBody
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.network2.JoinSwitchGroupRequest
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroupDetail
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroupDetailUser
import com.cylarix.cylarix.network2.GetGroupUsersResponse
import com.cylarix.cylarix.network2.SelfSelectCreateGroupRequest

/**
 * Also serves as the `QuickTrackViewModelInterface` for quick tracking. The search state it reuses
 * (`searchTerm`, `searchResults`, `selectedUsers`, `ioScope`, `uiScope`) comes from
 * `AbstractSearchViewModel`.
 */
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

    /**
     * The last program loaded or returned by join or progress calls. It is public so that
     * `refreshChallengeDetail` can read it right after `_getChallengeDetail` fills it.
     */
    var challengeDetail: V3DetailResponse? = null
    private var challengeId: String? = null
    private var ownerId: String? = null
    private var rewardSystem: RewardSystem2? = null
    private var tracker: Tracker? = null
    var isDeviceConnected = false
    var isProgressTabFullyLoaded = false
    private var joinGroupMembers: ProgramGroupData? = null
    /**
     * Compose observes this list, so in-place edits go through `uiScope`. `_getTracker` and
     * `getInitialData` replace the whole reference instead of editing it.
     */
    var trackerEntries: SnapshotStateList<GetTrackerEntriesResponseData> = SnapshotStateList()

    private var selfReportDataModel: SelfReportDataModel? = null
    /**
     * A local entry change not yet confirmed by a reload. `_getTracker` applies it to the fetched
     * list and then sets it back to null.
     */
    private var recentlyModifiedEntryId: ChallengeDetailActivity.ChangedFitnessEntry? = null
    private var createGroupUIState: CreateGroupUIState? = null

    /**
     * Is true if the user triggered the show modal bottom sheet for change group page.
     */
    private var showChangeGroupModalTrigger: Boolean = false

    /**
     * Built from positional arguments, so the order here must match `updateUIState`. Every later
     * snapshot passes true as the first argument, while this initial placeholder passes false.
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
     * The set and clear calls come in pairs: the flag stays true, and stays in every new snapshot,
     * until `clearShowChangeGroupModalTrigger` runs.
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
     * Works on a copy and assigns it back, so the UI gets a new list reference. Every entry with
     * the same `userKey` is removed, so duplicates go as well.
     */
    override fun removeSelectedUser(user: userSearchItemInterface) {
        val currentUsers = selectedUsers.toMutableList()
        currentUsers.removeIf { currentUser ->
            currentUser.userKey == user.userKey
        }
        selectedUsers = currentUsers
        updateUIState()
    }

    /**
     * `challengeId` and `ownerId` are stored first because refresh and progress calls read them
     * later. `currentProgress`, `isBookmarked` and the progress-loaded flags keep their values
     * from an earlier load.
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
     * Reward system loading finishes before `_getInitialData2` starts. A failure here logs the
     * error and skips the rest of the initial load.
     */
    suspend fun _getInitialData(challengeId: String, ownerId: String) {
        try {
            rewardSystem = rewardSystemRepository.getRewardSystem()
            // This is a separate launch, so an exception in `_getInitialData2` is not caught by
            // this try block.
            ioScope.launch {
                _getInitialData2(challengeId, ownerId)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting bookmarks initial data: ${e.message}")
        }
    }

    /**
     * The self-report response is used only when the program and its `selfReportStats` are already
     * loaded. Otherwise the fetched data is dropped and the UI is not changed.
     */
    suspend fun _getSelfReportData(challengeId: String, ownerId: String) {
        val selfReportDetailReponse: SelfReportDetailsResponseKotlin

        try {
            selfReportDetailReponse =
                cylaRixServiceKotlin.getSelfReportDetails(challengeId)
            // This depends on `_getChallengeDetail` having run first. Called earlier, it silently
            // does nothing.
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

    /**
     * The lock covers only the launch. Fields are read later, when the coroutine runs on
     * `uiScope`, so every snapshot shows whatever state exists at that moment.
     */
    @Synchronized
    override fun updateUIState() {
        uiScope.launch {
            val program = challengeDetail?.program
            val currentProgress = currentProgress

            // The completion flag compares live progress with `currentProgress`, which is captured
            // once at first load. For example, if the page opened at 80 and the program now
            // reports 100, the flag is true; if it opened at 100, the flag stays false.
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
     * Set only by `_getChallengeDetail` while it is still null. It holds the progress percent
     * first seen for this view model.
     */
    private var currentProgress: Float? = null


    /**
     * Refreshes twice: once at once, and again 3000 ms later. The second pass picks up server-side
     * changes that are not yet visible on the first.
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

    /**
     * `trackerIDs[0]` supplies the tracker definition, so callers pass a non-empty list; an empty
     * one ends in the catch block. Entries for every id are collected into one new list.
     */
    suspend fun _getTracker(trackerIDs: ArrayList<String>) {
        try {
            // With no stored authentication result, nothing is loaded and no loading flag changes.
            val authenticateResult =
                authenticateV3Repository.getAuthenticateResult() ?: return
            tracker =
                getTrackerDefinition(
                    authenticateResult,
                    cylaRixServiceKotlin,
                    trackerIDs[0],
                )
            // With no entity, only the definition is shown and the progress tab is marked
            // partially loaded.
            if (authenticateResult.data.entity == null) {
                isProgressPartiallyLoaded = true
                updateUIState()
                return
            }
            Timber.d("Get New Stuff")
            // Show partial progress before the entries are loaded
            isProgressPartiallyLoaded = true
            updateUIState()
            // The stub plan year is fetched once and reused for every tracker id.
            val stubPlanYear = programsRepository.getStubPlanYear()
            val newTracker = SnapshotStateList<GetTrackerEntriesResponseData>()
            // Trackers are requested one after another, so the merged list keeps the order of
            // `trackerIDs` and then the server order within each tracker.
            trackerIDs.forEach { trackerID ->
                val trackerResponse =
                    getTrackerEntries(
                        authenticateResult,
                        cylaRixServiceKotlin,
                        trackerID,
                        stubPlanYear = stubPlanYear,
                    )
                trackerResponse.forEach { item ->
                    newTracker.add(item)
                }
            }
            // A pending entry change from the activity is applied on top of the freshly fetched
            // list. A new entry (whose event carries the tracker id) is added only when no fetched
            // entry has the new entry's id; update and delete only act when an entry with a
            // non-empty matching id was found.
            recentlyModifiedEntryId?.apply {
                // The non-empty check stops an entry with a null or empty id from matching a
                // delete or update whose `trackerEntryId` is also empty.
                val oldTrackerEntryResponseData =
                    newTracker.firstOrNull { it.id == trackerEntryId && !it.id.isNullOrEmpty() }
                when (changedFitnessType) {
                    ChallengeDetailActivity.ChangedFitnessType.NewFitnessEntry -> {
                        if (response != null && newTracker.none { it.id == response.data.id }) {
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
            // Cleared only when the reload succeeds. If a fetch throws, the pending change stays
            // and is replayed on the next load.
            recentlyModifiedEntryId = null
            // Swapping the reference, rather than editing the old list, means the UI sees the
            // merged result as one change.
            trackerEntries = newTracker
            isProgressPartiallyLoaded = true
            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting tracker: ${e.localizedMessage}")
        }
    }

    /**
     * Every load updates the bookmark state from the program. A null program counts as not
     * bookmarked.
     */
    suspend fun _getChallengeDetail(challengeId: String, ownerId: String) {
        try {
            challengeDetail = cylaRixServiceKotlin.getChallengeDetail(challengeId, ownerId)
            isBookmarked = challengeDetail?.program?.isBookmarked() ?: false
            // The baseline for the completion flag is taken from group progress for group programs
            // and from personal progress otherwise. A missing value becomes 0.
            if (challengeDetail?.program != null && currentProgress == null) {
                currentProgress =
                    if (challengeDetail?.program!!.isGroup()) {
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

    /**
     * Both ids must be non-empty, so a refresh before `getInitialData` returns at once.
     */
    suspend fun _refreshData() {
        // we need challenge id and owner id, otherwise do nothing
        if (challengeId.isNullOrEmpty() || ownerId.isNullOrEmpty()) {
            return
        }
        val currentChallengeId = challengeId!!
        val currentOwnerId = ownerId!!
        // The reward system is fetched from the API, not from the cache, before the detail refresh
        // is launched.
        rewardSystem = rewardSystemRepository.getRewardSystemFromApi()
        try {
            // The actual reload, `refreshData` with two ids, runs in its own coroutine on
            // `uiScope`.
            uiScope.launch {
                refreshData(currentChallengeId, currentOwnerId)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting challenge detail initial data: ${e.message}")
        }
    }

    /**
     * The ids and section come from the current snapshot, not from the fields, so the call does
     * nothing until a detail has been shown.
     */
    fun leaveChallenge() {
        if (uiState.challengeDetail != null) {
            val ownerId = uiState.challengeDetail!!.program.ownerId
            val challengeId = uiState.challengeDetail!!.program.challengeId
            val v3ProgramType = uiState.challengeDetail!!.program.sectionId
            // Fixed to true here, so `_leaveChallenge` posts the challenge-quit event together
            // with the `QuitChallengeEvent` that carries the program and section.
            val challIam = true
            ioScope.launch {
                _leaveChallenge(ownerId, challengeId, challIam, v3ProgramType)
            }
        }
    }

    /**
     * The same events are posted and the home page is marked dirty whether or not the quit request
     * succeeds, so other screens always react to a leave.
     */
    private suspend fun _leaveChallenge(ownerId: String, challengeId: String, challIam: Boolean, v3ProgramType: String) {
        try {
            cylaRixServiceKotlin.quitProgram(ownerId, challengeId)
            // Let other users know
            if (challIam) {
                EventBus.getDefault()
                    .post(BasicEvent(EventType.EVENT_V3_CHALLENGE_QUIT))
                EventBus.getDefault().post(BottomNavActivity.QuitChallengeEvent(
                    programId = challengeId,sectionId = v3ProgramType))
            } else {
                EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_EVENT_QUIT))
            }

            HomeRefreshHelper.setIsDirty()
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error quiting challenge: ${e.localizedMessage}")
            // Let other users know anyways
            if (challIam) {
                EventBus.getDefault()
                    .post(BasicEvent(EventType.EVENT_V3_CHALLENGE_QUIT))
                EventBus.getDefault().post(BottomNavActivity.QuitChallengeEvent(
                    programId = challengeId,sectionId = v3ProgramType))
            } else {
                EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_EVENT_QUIT))
            }
            HomeRefreshHelper.setIsDirty()
        }
    }

    /**
     * Joins without a group and not as a personal program. The work runs in `_joinChallenge`.
     */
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
            // A join call takes a list of requests; only one is sent here.
            val joinProgramRequest = JoinProgramRequest(
                ProgramId = challengeId,
                ownerId = ownerId,
                groupId = null,
                isPersonal = false
            )
            val joinData = arrayListOf(joinProgramRequest)
            // The first program in the response replaces the whole detail. The earlier
            // `V3DetailResponse` fields are not carried over, only `program` is set.
            val programMap = cylaRixServiceKotlin.joinProgram(joinData)
            // Map it and re-render
            val response = V3DetailResponse().also { detail ->
                detail.program = programMap.data[0]
            }
            challengeDetail = response

            updateUIState()
            // Dashboard is now different, set it dirty so it reloads
            HomeRefreshHelper.setIsDirty()

            // The event carries both the id that was joined and the id the server returned, so
            // listeners can map the old program to the new one.
            EventBus.getDefault().post(
                BottomNavActivity.JoinChallengeEvent(
                    challengeId,
                    newProgramId = response.program.challengeId,
                    sectionId = response.program.sectionId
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

    /**
     * A personal join creates a new program instance for this user. The screen therefore switches
     * to the returned id and loads that instance's trackers before it refreshes the UI.
     */
    private suspend fun _joinPersonalChallenge(
        ownerId:String,
        challengeId: String,
        date: OffsetDateTime
    ) {
        try {
            // Only year, month and day of the chosen date are used; its time and offset are
            // dropped before `getUTCDate` builds the start date.
            val startDate = DateFormatHelper2.getUTCDate(date.year, date.monthValue, date.dayOfMonth)
            val personalDetails = PersonalDetails(
                startDate = startDate,
                isCustom = false
            )
            val joinProgramRequest = JoinProgramRequest(
                ProgramId = challengeId,
                ownerId = ownerId,
                groupId = null,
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
            // Updating the stored id makes later `_updateProgress` and refresh calls target the
            // joined instance, not the template.
            this.challengeId = response.program.challengeId
            // Get the trackers on the program
            if (!challengeDetail?.program?.trackerIds.isNullOrEmpty()
                && challengeDetail?.program?.trackerIds?.get(0) != null) {
                // Runs before `updateUIState`, so the tracker and its entries are loaded (or have
                // failed) by the time this snapshot is built.
                _getTracker(challengeDetail?.program!!.trackerIds)
            }

            updateUIState()
            // Dashboard is now different, set it dirty so it reloads
            HomeRefreshHelper.setIsDirty()
            EventBus.getDefault().post(
                BottomNavActivity.JoinChallengeEvent(
                    challengeId,
                    newProgramId = response.program.challengeId,
                    sectionId = response.program.sectionId
                )
            )
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error joining challenge: ${e.localizedMessage}")
        }
    }

    fun joinPeerToPeerPersonalChallenge(date: OffsetDateTime) {
        if (uiState.challengeDetail != null) {
            val ownerId = uiState.challengeDetail!!.program.ownerId
            val challengeId = uiState.challengeDetail!!.program.challengeId
            ioScope.launch {
                _joinPeerToPeerPersonalChallenge(ownerId, challengeId, date)
            }
        }
    }

    /**
     * Same flow as `_joinPersonalChallenge`, but each user in `selectedUsers` is also sent as an
     * invitee by `userKey`, through positional `JoinProgramRequest` arguments.
     */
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
            val userKeys = ArrayList(selectedUsers.map { user -> user.userKey })

            // Request Pieces
            val personalRequest = JoinProgramRequest(challengeId, ownerId, null, true, personalDetails, userKeys)

            // DO THE REQUEST
            val response: JoinProgramResponse = cylaRixServiceKotlin.joinProgram(arrayListOf(personalRequest))

            // The first returned item is cast to `V3Program`; a failed cast or an empty list ends
            // in the catch block.
            Timber.d("Got something back? ${response.data.size}")

            val detail = V3DetailResponse()
            val newProgram = response.data[0] as V3Program
            detail.program = newProgram
            challengeDetail = detail
            // As with the personal join, later refresh and progress calls use the new instance id.
            this.challengeId = detail.program.challengeId

            // Load the tracker of the joined challenge, if it has one
            if (!challengeDetail?.program?.trackerIds.isNullOrEmpty()) {
                if (challengeDetail?.program?.trackerIds?.get(0) != null) _getTracker(challengeDetail?.program!!.trackerIds)
            }

            updateUIState()
            HomeRefreshHelper.setIsDirty()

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

    /**
     * The count is sent as the same string twice under the tracker's first field. For example,
     * value 5 becomes (fieldName, ("5", "5")).
     */
    override fun submitNewCountEntry(value: Int, tracker: Tracker, date: LocalDate) {

        val entries = arrayListOf(
            Pair(
                tracker.data.trackerFields[0].fieldName,
                Pair(
                    value.toString(),
                    value.toString()
                )
            )
        )
        ioScope.launch {
            _submitNewEntry2(entries, tracker, date)
        }
    }

    /**
     * The key is the first key of the entry's `entryValues`, so the entry must have at least one
     * value. This runs before the launch, on the caller's thread.
     */
    override fun updateExistingCountEntry(value: Int, trackerEntry: TrackerEntry, date: LocalDate) {

        // Coach-sourced entries are only logged here; they are updated like any other entry.
        if (trackerEntry.source.lowercase().contains("coach")) {
            Timber.d(trackerEntry.source.toString())
        }

        val entries = arrayListOf(
            Pair(
                trackerEntry.entryValues?.keys?.toTypedArray()?.get(0)!!,
                Pair(
                    value.toString(),
                    value.toString()
                )
            )
        )
        ioScope.launch {
            _updateExistingEntry2(entries, trackerEntry, date)

        }
    }

    /**
     * Yes maps to "Yes" and anything else to "No", repeated in both halves of the pair, under the
     * tracker's first field.
     */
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
        ioScope.launch {
            _submitNewEntry2(entries, tracker, date)
        }
    }

    override fun updateExistingYesNoEntry(value: YesNoValue, trackerEntry: TrackerEntry, date: LocalDate) {

        var toReturn = "No"
        if (value == YesNoValue.Yes) {
            toReturn = "Yes"
        }

        // Same shape as the count update: one pair keyed by the entry's first value key, with the
        // text stored twice.
        val events = ArrayList<Pair<String, Pair<String, String>>>()
        // the first entry value key identifies the value being updated
        val frequencyId = trackerEntry.entryValues?.keys?.toTypedArray()?.get(0)
        events.add(
            Pair(frequencyId!!,
            Pair(toReturn, toReturn)))

        ioScope.launch {
            _updateExistingEntry2(events, trackerEntry, date)
        }

    }

    /**
     * Fitness values arrive already in the pair format and go straight to the shared submit path.
     */
    override fun submitNewFitnessEntry(
        values: ArrayList<Pair<String, Pair<String, String>>>,
        tracker: Tracker,
        date: LocalDate
    ) {
        ioScope.launch {
            _submitNewEntry2(values, tracker, date)
        }

    }

    /**
     * The `tracker` argument is not needed here; the update is addressed only by the entry.
     */
    override fun updateExistingFitnessEntry(
        values: ArrayList<Pair<String, Pair<String, String>>>,
        trackerEntry: TrackerEntry,
        date: LocalDate,
        tracker: Tracker?
    ) {
        ioScope.launch {
            _updateExistingEntry2(values, trackerEntry, date)
        }
    }

    /**
     * Shared create path for count, yes/no and fitness entries. It posts the entry, appends the
     * result locally, then asks the server to recompute progress.
     */
    private suspend fun _submitNewEntry2(listOfEntries: ArrayList<Pair<String, Pair<String, String>>>, tracker: Tracker, date: LocalDate) {

        try {
            Timber.d("_submitNewEntry2")
            // since we just updated a tracker, need to update the home page when that appears again.
            HomeRefreshHelper.setIsDirty()
            BookmarksRefreshHelper.isRefreshNeeded = true

            // The server expects a four-digit year, month and day joined by dashes.
            val dateString = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

            val newEntries =
                NewTrackerHelper.oldToNewTrackerEntryList(listOfEntries)

            // Positional arguments: date, the source "UserEntry", tracker id, then the converted
            // values.
            val request = CreateTrackerEntryRequest(
                dateString,
                "UserEntry",
                tracker.data.trackerId,
                newEntries
            )
            val result = cylaRixServiceKotlin.createTrackerEntry(request)
            // The response must be a `NewTrackerEntriesResponse`; any other type throws and ends
            // in the catch block before the list or progress change.
            val resultNew = result as NewTrackerEntriesResponse

            // The append is posted to `uiScope` and is not awaited, so the progress call below can
            // finish first.
            addNewEntryToExistingTrackerList2(resultNew.data, tracker.data.trackerId)

            _updateProgress()

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    /**
     * Needs a loaded challenge id and tracker definition; without them the server is not asked.
     * The server's program then replaces the local one, so progress bars and the completion flag
     * move.
     */
    private suspend fun _updateProgress() {

        try {
            if (challengeId == null || tracker == null) {
                return
            }
            // The user, entity and loaded detail are all asserted non-null; a missing one throws
            // and is caught below without changing state.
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

            challengeDetail!!.program = result.data.program
            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Could not update progress")
        }

    }

    /**
     * Shared update path. It sends the converted values, replaces the matching local entry by
     * date, then recomputes progress.
     */
    private suspend fun _updateExistingEntry2(listOfEntries: ArrayList<Pair<String, Pair<String, String>>>, trackerEntry: TrackerEntry, date: LocalDate) {

        try {
            // since we just updated a tracker, need to update the home page when that appears again.
            HomeRefreshHelper.setIsDirty()
            BookmarksRefreshHelper.isRefreshNeeded = true

            val updatedEntries =
                NewTrackerHelper.oldToNewTrackerEntryList(listOfEntries)

            // The first argument is the entry's `trackerId`, which is also the id passed with the
            // update call below.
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

            // The local replacement matches by `date`, not by the id returned in the response.
            updateExistingEntryInExistingTrackerList2(date, resultNew.data)

            _updateProgress()

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    /**
     * Acceptance is sent for the program currently in the snapshot; nothing happens before a
     * detail is shown.
     */
    fun acceptPeerToPeerPersonalInvitation() {

        if(uiState.challengeDetail != null)
        {
            val ownerId = uiState.challengeDetail!!.program.ownerId
            val challengeId = uiState.challengeDetail!!.program.challengeId

            ioScope.launch {
                _acceptPeerToPeerPersonalInvitation(ownerId, challengeId)
            }
        }

    }

    /**
     * The two phases are separate: if accepting fails, it returns without reloading the detail; if
     * it succeeds, the home page is marked dirty and the detail is reloaded.
     */
    private suspend fun _acceptPeerToPeerPersonalInvitation(ownerId: String, challengeId: String) {
        try {
            cylaRixServiceKotlin.peerToPeerAccept(ownerId, challengeId)
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error joining challenge: ${e.localizedMessage}")
            return
        }

        // `_getChallengeDetail` handles its own errors, so this catch only sees failures from
        // `setIsDirty`.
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

    /**
     * The home page is marked dirty before the decline is sent and even when no detail is loaded.
     */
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

    /**
     * Only the decline request is sent; the local detail and UI state stay as they are.
     */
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

    /**
     * The two try blocks mean the bookmark state and the "Add" snackbar change only after the
     * request succeeds.
     */
    suspend fun _bookmarkChallenge(program: StubProgram) {
        try {
            val bookmarkRequest = BookmarkBody(program.id, "Add")
            cylaRixServiceKotlin.setBookmark(bookmarkRequest)

        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            return
        }

        try {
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

    /**
     * Appended on `uiScope` because Compose observes the list. The try only covers the launch
     * itself.
     */
    private fun addNewEntryToExistingTrackerList2(response: GetTrackerEntriesResponseData, trackerInstanceId: String) {
        try {
            this.uiScope.launch {

                trackerEntries.add(response)

            }
        }
        catch(e: Exception)
        {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error adding new entry to Tracker")
        }
    }

    /**
     * Takes the first entry whose `entryDate`, converted by `DateUtil2.toDateNonHRA`, equals
     * `date`. An entry for that day must already be in the list, because its index is written at
     * that position.
     */
    private fun updateExistingEntryInExistingTrackerList2(
        date: LocalDate,
        response: GetTrackerEntriesResponseData ) {
        // get the entry.

        val  existingTrackerEntry = trackerEntries.firstOrNull {
            DateUtil2.toDateNonHRA(it.entryDate) == date
        }
        // extract the index from the list.
        val indexOf = trackerEntries.indexOf (existingTrackerEntry)

        // The index is found on the calling coroutine, but the write runs later on `uiScope`; the
        // list must not shrink in between.
        uiScope.launch {
            // replace the matching entry with the updated one
            trackerEntries[indexOf] = response
        }
    }

    /**
     * Unlike adding, this uses a single try, but the state and the "Remove" snackbar still change
     * only after `setBookmark` returns.
     */
    suspend fun _unbookmarkChallenge(program: StubProgram) {
        try {
            val bookmarkBody = BookmarkBody(program.id, "Remove")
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
    /**
     * The baseline is the stub count from the repository, taken before waiting 2000 ms and then
     * polling remote stubs.
     */
    private suspend fun _refreshTrackers() {
        try {
            val originalStubCount = trackerStubRepository.getTrackerStubs().count()

            delay(2000)

            _refreshTrackers(originalStubCount, 0)

        } catch (e : Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    // Polls the remote stubs up to three times until more stubs than before show up
    private suspend fun _refreshTrackers(originalStubCount: Int, callNumber : Int) {
        // Stops on the first poll with more stubs than the baseline and shows that count. For
        // example, with a baseline of 4: first poll 4, wait 2 s; second poll 5, so
        // `trackerStubCount` becomes 5. If no poll ever exceeds the baseline, the count is left
        // unchanged.
        try {
            val remoteStubs = trackerStubRepository.getRemoteTrackerStubs()

            if (remoteStubs.count() > originalStubCount) {
                trackerStubCount = remoteStubs.count()
                updateUIState()
                return
            }
            // `callNumber` starts at 0, so polls 0, 1 and 2 run and the recursion ends before a
            // fourth.
            val newCallNumber = callNumber + 1

            if (newCallNumber >= 3) {
                return
            }

            delay(2000)

            _refreshTrackers(originalStubCount, newCallNumber)

        } catch (e : Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    /**
     * Records the change so a reload that runs before the server returns the entry still shows it.
     * The entry is also appended now, when the response carries data.
     */
    fun addNewFitnessEntryToList(createNewFitnessEntry: ChallengeDetailActivity.ChangedFitnessEntry) {
        recentlyModifiedEntryId = ChallengeDetailActivity.ChangedFitnessEntry(
            response = createNewFitnessEntry.response,
            changedFitnessType = ChallengeDetailActivity.ChangedFitnessType.NewFitnessEntry,
            trackerEntryId = createNewFitnessEntry.trackerEntryId
        )
        createNewFitnessEntry.response?.data?.let {
            trackerEntries.add(it)
            updateUIState()
        }
    }

    /**
     * The pending change stores `trackerEntryId`, but the local match here uses the response's
     * data id. The updated entry is removed and appended, so it moves to the end of the list.
     */
    fun updateFitnessEntryList(createNewFitnessEntry: ChallengeDetailActivity.ChangedFitnessEntry) {
        recentlyModifiedEntryId = ChallengeDetailActivity.ChangedFitnessEntry(
            response = createNewFitnessEntry.response,
            changedFitnessType = ChallengeDetailActivity.ChangedFitnessType.UpdateFitnessEntry,
            trackerEntryId = createNewFitnessEntry.trackerEntryId
        )

        trackerEntries.firstOrNull {
            it.id == createNewFitnessEntry.response?.data?.id
        }?.let {
            createNewFitnessEntry.response?.data?.let { updatedEntry ->
                trackerEntries.remove(it)
                trackerEntries.add(updatedEntry)
                updateUIState()
            }
        }

    }

    /**
     * Deletes have no response, so both the pending change and the local removal use only
     * `trackerEntryId`. If the id is not in the list, only the pending change is recorded.
     */
    fun deleteFitnessEntryList(trackerEntryId: String) {
        recentlyModifiedEntryId = ChallengeDetailActivity.ChangedFitnessEntry(
            response = null,
            changedFitnessType = ChallengeDetailActivity.ChangedFitnessType.DeleteFitnessEntry,
            trackerEntryId = trackerEntryId
        )
        trackerEntries.firstOrNull {
            it.id == trackerEntryId
        }?.let {
            trackerEntries.remove(it)
            updateUIState()
        }
    }

    fun joinGroup(group: ProgramGroup) {
        ioScope.launch {
            _joinGroup(group)
        }
    }

    /**
     * Only sends the join or switch request for the loaded challenge; no local group state or UI
     * is refreshed here.
     */
    suspend fun _joinGroup(group: ProgramGroup) {
        try {
            challengeDetail ?: return

            // Needs a stored authenticated user; if there is none the assertion throws and is
            // handled below.
            val user = authenticateV3Repository.getAuthenticateResult()!!.data!!.user!!

            val request = JoinSwitchGroupRequest(
                UserId = user.id,
                groupId = group.id,
                challengeId = challengeDetail!!.program.challengeId,
                challengeOwnerId = challengeDetail!!.program.ownerId
            )
            cylaRixServiceKotlin.joinSwitchGroup(request)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    /**
     * Puts the create-group form back into editing with no error name and clears the members
     * loaded for a join.
     */
    fun resetCreateGroupStatus() {
        ioScope.launch {
            createGroupUIState = CreateGroupUIState(
                    CreateGroupStatus.Editing,
                    null)
            joinGroupMembers = null
            updateUIState()
        }
    }
    fun createGroup(name: String) {
        ioScope.launch {
            _createGroup( name )
        }
    }
    /**
     * The in-process status is only stored here; it reaches the UI only if another `updateUIState`
     * runs before the one at the end. If no detail is loaded, nothing is sent and that status
     * remains.
     */
    suspend fun _createGroup( name: String) {
        try {
            createGroupUIState = CreateGroupUIState(
                    CreateGroupStatus.ApiInProcess,
                    null)
            val myChallengeDetail = challengeDetail
            if (myChallengeDetail != null) {
                val userId = authenticateV3Repository.getAuthenticateResult()!!.data!!.user!!.id
                val userIds = mutableListOf<String>( )
                userIds.add( userId)
                // Positional arguments: two empty strings, the group name, challenge id, owner id,
                // and a list holding only the current user's id.
                cylaRixServiceKotlin.createGroup( SelfSelectCreateGroupRequest(
                        "",
                        "",
                        name,
                        myChallengeDetail.program.challengeId,
                        myChallengeDetail.program.ownerId,
                        userIds))

                createGroupUIState = CreateGroupUIState(
                        CreateGroupStatus.Created,
                        null)
                // Starts the immediate and the 3000 ms delayed refresh, so the new group appears
                // once the server lists it.
                refreshData()

                // Post the newly created group, with the current user as its only member
                val me = ProgramGroupDetailUser("FirstName", "LastName", userId, true, "")
                val members = mutableListOf<ProgramGroupDetailUser>( )
                members.add( me)
                // A detail with one member, the current user, is posted along with the group name
                // and fixed literal id and status strings.
                val joinGroupMembers = ProgramGroupDetail(0, 0, members, 1)
                val event = ProgramGroup(name, "id", "Joined", joinGroupMembers)
                EventBus.getDefault()
                        .post( event)
            }
        } catch (e: Exception) {
            // On failure the status becomes `ApiError` and the entered name is kept in the state.
            ViewModelErrorHelper.handleError(e)
            createGroupUIState = CreateGroupUIState(
                    CreateGroupStatus.ApiError,
                    name)
        }
        // Runs after success, error, and the no-detail case alike, so the final status is always
        // published.
        updateUIState()
    }

    fun getGroupMembers(groupId: String) {
        ioScope.launch {
            _getGroupMembers( groupId )
        }
    }
    /**
     * The members are fetched for the loaded challenge only; the owner and challenge ids are
     * asserted non-null.
     */
    suspend fun _getGroupMembers(groupId: String) {
        try {
            val myChallengeDetail = challengeDetail
            if (myChallengeDetail != null) {
                val joinGroupMembersResponse: GetGroupUsersResponse =  cylaRixServiceKotlin.getGroupMembers(
                        myChallengeDetail.program.ownerId!!,
                        myChallengeDetail.program.challengeId!!,
                        groupId)
                joinGroupMembers = joinGroupMembersResponse.data
                updateUIState()
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Ex: " + e.message)
        }
    }
}

/**
 * Reloads the detail and then its trackers in order, so the tracker load reads the program just
 * fetched. A null owner id is sent as an empty string.
 */
suspend fun refreshChallengeDetail(
    challengeDetailViewModel: ChallengeDetailViewModel,
    value: String,
    it: String?,
) {
    challengeDetailViewModel._getChallengeDetail(value, it ?: "")
    getTrackerForChallengeDetail(challengeDetailViewModel, challengeDetailViewModel.challengeDetail)
}

/**
 * Passes the program's tracker id list to `_getTracker`, which needs a non-empty list because it
 * reads the first id for the tracker definition.
 */
suspend fun getTrackerForChallengeDetail(
    challengeDetailViewModel: ChallengeDetailViewModel,
    challengeDetail: V3DetailResponse?,
) {
    // Without tracker IDs, no tracker is loaded.
    val trackerIds =
        challengeDetail?.program?.trackerIds ?: arrayListOf()
    if (trackerIds.isNotEmpty()) {
        challengeDetailViewModel._getTracker(trackerIds)
    }
}
