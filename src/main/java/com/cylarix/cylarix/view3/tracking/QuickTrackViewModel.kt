/*
 * Loads a tracker's definition, its entries for the stub plan year and its stub, then lets the
 * screen create or edit counter, yes-no, weight and fitness entries, convert fitness units and
 * answer or bookmark alternative-outcome challenges. Each public method launches a suspending
 * worker on ioScope. The worker calls the repositories or the service and publishes its result to
 * a LiveData field from a uiScope launch. Submissions turn a list of (field, (value, value)) pairs
 * into the new request format with NewTrackerHelper and call the create or update endpoint. The
 * response is converted back into a TrackerSubmission for lastServerResponse, trackerEntries is
 * patched, and progress is posted only when initProgramSubType has set a non-empty subtype.
 */
package com.cylarix.cylarix.view3.tracking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network1.bookmark.BookmarkBody
import com.cylarix.cylarix.network2.CreateTrackerEntryRequest
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.OutcomeAlternativeRequest
import com.cylarix.cylarix.network2.OutcomeAlternativeResult
import com.cylarix.cylarix.network2.ProgressUpdateRequest
import com.cylarix.cylarix.network2.SelfReportOption
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerEntry
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.network2.TrackerSubmission
import com.cylarix.cylarix.network2.UpdateTrackerEntryRequest
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubRepository
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryDetailBaseDialogV3
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view4.bookmarks.BookmarksRefreshHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class QuickTrackViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val authenticateV3Repository: AuthenticateV3Repository,
    private val rewardSystemRepository: RewardSystemRepository,
    private val programsRepository: ProgramsRepository,
    private val trackerStubRepository: TrackerStubRepository,
    internal val appDataRepository: AppDataRepository
) : BaseViewModel(application) {

    /**
     * Set only by _getTracker, after the entries step, so observers may see trackerEntries before
     * the tracker itself.
     */
    var tracker: MutableLiveData<Tracker?> = MutableLiveData()
    var distanceUnits: MutableLiveData<String> = MutableLiveData() //from burger menu data
    var trackerStub: MutableLiveData<TrackerStub> = MutableLiveData()
    /**
     * Holds the TrackerSubmission that NewTrackerHelper rebuilds from the create or update
     * response, so the UI keeps reading the old submission shape.
     */
    var lastServerResponse: MutableLiveData<TrackerSubmission> = MutableLiveData()
    var trackerStubList: MutableLiveData<ArrayList<TrackerStub>> = MutableLiveData()
    var alternativeChallengeData: MutableLiveData<OutcomeAlternativeResult> = MutableLiveData()
    var completedAlternativeChallenge: MutableLiveData<StubProgram> = MutableLiveData()
    var incompleteAlternativeChallenge: MutableLiveData<StubProgram> = MutableLiveData()

    var userName: MutableLiveData<String> = MutableLiveData()

    /**
     * The two coroutines run independently, so tracker and trackerStub can arrive in either order,
     * and a failure in one does not stop the other.
     */
    fun getTracker(trackerID: String) {
        ioScope.launch {
            _getTracker(trackerID)
        }
        ioScope.launch {
            _getTrackerStub(trackerID)
        }
    }

    fun getTrackerStubList() {
        ioScope.launch {
            _getTrackerStubList()
        }
    }

    var trackerEntries: MutableLiveData<ArrayList<GetTrackerEntriesResponseData>> =
        MutableLiveData()


    /**
     * Returns without posting anything when there is no authenticate result; any exception is
     * passed to ViewModelErrorHelper and logged instead of reaching the caller.
     */
    suspend fun _getTracker(trackerID: String) {
        try {
            val result = authenticateV3Repository.getAuthenticateResult() ?: return

            val tracker = getTrackerDefinition(result, cylaRixServiceKotlin, trackerID)
            // Entries are fetched only when the authenticate result has an entity, using the stub
            // plan year; without an entity trackerEntries stays unset, and later new entries are
            // not appended to it.
            if (result.data.entity != null) {
                val year =
                    programsRepository.getStubPlanYear()
                val trackerEntries =
                    getTrackerEntries(result, cylaRixServiceKotlin, trackerID, year)
                uiScope.launch {
                    this@QuickTrackViewModel.trackerEntries.value = trackerEntries
                }
            }

            uiScope.launch {
                this@QuickTrackViewModel.tracker.value = tracker
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: ${e.localizedMessage}")
        }
    }

    suspend fun _getTrackerStub(trackerID: String) {
        try {
            val trackerStubs = trackerStubRepository.getTrackerStubs()
            // Picks the first stub whose trackerId matches; if none matches, trackerStub keeps its
            // previous value.
            val trackerStub = trackerStubs.firstOrNull { trackerStub ->
                trackerStub.trackerId == trackerID
            }

            trackerStub?.let {
                uiScope.launch {
                    this@QuickTrackViewModel.trackerStub.value = it
                }
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: ${e.localizedMessage}")
        }
    }

    suspend fun _getTrackerStubList() {
        try {
            val trackerStubs = trackerStubRepository.getTrackerStubs()

            uiScope.launch {
                // Posts a fresh ArrayList copy so the LiveData does not share the list object
                // returned by the repository.
                trackerStubList.value = ArrayList(trackerStubs)
            }

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: ${e.localizedMessage}")
        }
    }

    fun getUnits() {
        ioScope.launch {
            _getUnits()
        }
    }

    suspend fun _getUnits() {
        try {
            val result = authenticateV3Repository.getAuthenticateResult() ?: return

            uiScope.launch {
                // Each step is a safe call, so a missing user, details or preferred units posts
                // null instead of throwing.
                distanceUnits.value = result.data?.user?.userDetails?.preferredUnits?.distanceUnits
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting data for burger menu: ${e.localizedMessage}")
        }
    }

    fun getUserName() {
        ioScope.launch {
            _getUserName()
        }
    }

    suspend fun _getUserName() {
        try {
            val result = authenticateV3Repository.getAuthenticateResult() ?: return

            uiScope.launch {
                userName.value = result.data?.user?.userDetails?.firstName
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting data for burger menu: ${e.localizedMessage}")
        }
    }


    var distanceInMiles: MutableLiveData<Float> = MutableLiveData()
    var weightInPounds: MutableLiveData<Float> = MutableLiveData()
    var distanceForDuration: MutableLiveData<Float> = MutableLiveData()

    /**
     * Empty until initProgramSubType runs; while it is empty, _updateProgress skips the progress
     * call for every submission.
     */
    var programSubType = ""

    fun initProgramSubType(programSubType: String) {
        this.programSubType = programSubType
    }

    // Counter
    fun submitNewCounterEntry(
        value: String,
        tracker: Tracker,
        date: LocalDate,
        programId: String?
    ) {
        // Counter trackers use only their first field, and indexing throws on the caller's thread
        // if trackerFields is empty. Both halves of the pair carry the same text, so "5" becomes
        // [(fieldName, ("5", "5"))].
        val fieldName = (tracker.data.trackerFields[0]).fieldName
        val listOfEntries = arrayListOf(Pair(fieldName, Pair(value, value)))
        ioScope.launch {
            _submitNewEntry2(listOfEntries, tracker, date, programId)
        }
    }

    fun updateExistingCountEntry(
        value: String,
        trackerEntry: TrackerEntry,
        date: LocalDate,
        tracker: Tracker,
        programId: String?
    ) {
        // The tracker argument is used only to read the field name; the entry itself is identified
        // by trackerEntry.
        val fieldName = (tracker.data.trackerFields[0]).fieldName
        val listOfEntries = arrayListOf(Pair(fieldName, Pair(value, value)))
        ioScope.launch {
            _updateExistingEntry2(listOfEntries, trackerEntry, date, programId)
        }
    }

    // Yes-No

    fun submitNewYesNoEntry(
        value: YesNoValue,
        tracker: Tracker,
        date: LocalDate,
        programId: String?
    ) {
        // Any value other than YesNoValue.Yes is sent as "No".
        val yesNoValue = if (value == YesNoValue.Yes) "Yes" else "No"
        val fieldName = (tracker.data.trackerFields[0]).fieldName
        val listOfEntries = arrayListOf(Pair(fieldName, Pair(yesNoValue, yesNoValue)))
        ioScope.launch {
            _submitNewEntry2(listOfEntries, tracker, date, programId)
        }
    }

    fun updateExistingYesNoEntry(
        value: YesNoValue,
        trackerEntry: TrackerEntry,
        date: LocalDate,
        programId: String?
    ) {
        val yesNoValue = if (value == YesNoValue.Yes) "Yes" else "No"
        // The field name comes from the first key, in iteration order, of the existing entry's
        // values rather than from the tracker. A null map fails the !! and an empty one fails
        // get(0), both on the caller's thread before any launch.
        val fieldName = trackerEntry.entryValues?.keys?.toTypedArray()?.get(0)!!
        val listOfEntries = arrayListOf(Pair(fieldName, Pair(yesNoValue, yesNoValue)))
        ioScope.launch {
            _updateExistingEntry2(listOfEntries, trackerEntry, date, programId)
        }
    }

    // Weight
    fun submitNewWeightEntry(
        value: ArrayList<Pair<String, Pair<String, String>>>,
        tracker: Tracker,
        date: LocalDate,
        programId: String?
    ) {
        // Weight and fitness callers build the field/value pair list themselves; it is passed
        // through unchanged.
        ioScope.launch {
            _submitNewEntry2(value, tracker, date, programId)
        }
    }

    fun updateExistingWeightEntry(
        value: ArrayList<Pair<String, Pair<String, String>>>,
        trackerEntry: TrackerEntry,
        date: LocalDate,
        programId: String?
    ) {
        ioScope.launch {
            _updateExistingEntry2(value, trackerEntry, date, programId)
        }
    }

    // Fitness
    fun submitNewFitnessEntry(
        values: ArrayList<Pair<String, Pair<String, String>>>,
        tracker: Tracker,
        date: LocalDate,
        programId: String?
    ) {
        ioScope.launch {
            _submitNewEntry2(values, tracker, date, programId)
        }
    }

    fun updateExistingFitnessEntry(
        values: ArrayList<Pair<String, Pair<String, String>>>,
        trackerEntry: TrackerEntry,
        date: LocalDate,
        tracker: Tracker,
        programId: String?
    ) {
        ioScope.launch {
            _updateExistingEntry2(values, trackerEntry, date, programId)
        }
    }

    fun getDistanceInMiles(distance: String) {
        ioScope.launch {
            _getDistanceInMiles(distance)
        }
    }

    /**
     * An empty string posts nothing, so distanceInMiles keeps its last value until
     * resetFitnessLiveData clears it.
     */
    suspend fun _getDistanceInMiles(distance: String) {
        try {
            val result = authenticateV3Repository.getAuthenticateResult()

            if (distance.isNotEmpty()) {

                val distanceNum =
                    TrackerEntryDetailBaseDialogV3.getSingleDigitFloat(distance).toFloat()
                val preferredUnits = result?.data?.user?.userDetails?.preferredUnits?.distanceUnits

                //Convert to miles
                if (preferredUnits == "Kilometers") {
                    uiScope.launch {
                        distanceInMiles.value = distanceNum * 0.621371f
                    }
                } else {
                    uiScope.launch {
                        distanceInMiles.value = distanceNum
                    }
                }
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }


    fun getWeightInPounds(metValue: Float, duration: Float) {
        ioScope.launch {
            _getWeightInPounds(metValue, duration)
        }
    }

    suspend fun _getWeightInPounds(metValue: Float, duration: Float) {
        try {
            val result = authenticateV3Repository.getAuthenticateResult()

            // Unlike the other unit readers, a null authenticate result does not return early: it
            // falls into the else branch and posts null weight.
            val preferredUnits = result?.data?.user?.userDetails?.preferredUnits?.weightUnits

            //Convert to pounds
            if (preferredUnits == "Kilograms") {
                uiScope.launch {
                    weightInPounds.value =
                        result?.data?.user?.userDetails?.weight?.let { it.toFloat() * 2.20462f }
                }
            } else {
                uiScope.launch {
                    weightInPounds.value = result?.data?.user?.userDetails?.weight?.toFloat()
                }
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun getDistanceForDuration(distanceInMiles: Float) {
        ioScope.launch {
            _getDistanceForDuration(distanceInMiles)
        }
    }

    /**
     * Does the reverse of _getDistanceInMiles, turning a mile value back into the user's preferred
     * unit for display.
     */
    suspend fun _getDistanceForDuration(distanceInMiles: Float) {
        try {
            val result = authenticateV3Repository.getAuthenticateResult()

            val preferredUnits = result?.data?.user?.userDetails?.preferredUnits?.distanceUnits

            // Example: 3.1 miles with "Kilometers" preferred gives 3.1 × 1.609344 ≈ 4.989 km; any
            // other unit returns the input unchanged.
            if (preferredUnits == "Kilometers") {
                uiScope.launch {
                    distanceForDuration.value = distanceInMiles * 1.609344f
                }
            } else {
                uiScope.launch {
                    distanceForDuration.value = distanceInMiles
                }
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    /**
     * Sets the values directly rather than through uiScope, so this must be called on the main
     * thread, as LiveData.setValue requires.
     */
    fun resetFitnessLiveData() {
        distanceInMiles.value = null
        weightInPounds.value = null
        distanceForDuration.value = null
    }

    /**
     * Set to true when a create or update request throws; a failure inside _updateProgress is
     * caught there and does not set it.
     */
    var showError: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Called last by both submission workers. It silently returns when programId is null or
     * programSubType is empty.
     */
    private suspend fun _updateProgress(programId: String?) {
        try {
            if (programId == null || tracker == null) return else if (programSubType.isEmpty()) return

            val authenticateV3Result = authenticateV3Repository.getAuthenticateResult()

            // The local named entityId holds the user's id and empId holds the entity's id; they
            // are sent as userId and entityId. A missing user or entity makes !! throw, and that
            // is caught below.
            val entityId: String = authenticateV3Result!!.data!!.user!!.id
            val empId: String = authenticateV3Result.data!!.entity!!.id

            val request = ProgressUpdateRequest(
                activityId = programId,
                entityId = empId,
                userId = entityId,
                subtype = programSubType
            )

            // The response is not inspected; only an exception changes the outcome, via the catch
            // block.
            val result = cylaRixServiceKotlin.updateProgress(request)


        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Could not update")
        }
    }

    //NEW TRACKER SUBMISSION FUNCTIONS

    internal suspend fun _submitNewEntry2(
        listOfEntries: ArrayList<Pair<String, Pair<String, String>>>,
        tracker: Tracker,
        date: LocalDate,
        programId: String?
    ) {
        try {
            // Both refresh flags are raised before the request, so home and bookmarks refresh even
            // if the submission then fails.
            HomeRefreshHelper.setIsDirty()
            BookmarksRefreshHelper.isRefreshNeeded = true
            // Convert the LocalDate to the required format
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            // The entry date is sent as a year-month-day string, for example a LocalDate of the
            // tenth of March in some year becomes that year followed by "-03-10".
            val entryDate: String = date.format(formatter)
            val newListFormat = NewTrackerHelper.oldToNewTrackerEntryList(listOfEntries)

            val request = CreateTrackerEntryRequest(
                entryDate = entryDate,
                source = "UserEntry",
                trackerId = tracker.data.trackerId,
                values = newListFormat
            )

            // Response from new end point
            val response = cylaRixServiceKotlin.createTrackerEntry(request)

            //Building the old response to return it to the UI
            val submissionData = NewTrackerHelper.newToOldResponse(tracker.data.trackerName, response)

            // The local list is patched before lastServerResponse is posted, so an observer of the
            // response can read a list that already includes the entry, once both UI launches have
            // run.
            addNewEntryToExistingTrackerList2(response.data)

            uiScope.launch {
                lastServerResponse.value = submissionData
            }

            // Progress is posted only after a successful create; if the create throws, control
            // jumps to the catch and progress is skipped.
            _updateProgress(programId)

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error submitting new entry: ${e.message}")
            uiScope.launch {
                showError.value = true
            }
        }
    }


    /**
     * The date argument is not sent to the server; it is used only to find which cached entry to
     * replace in trackerEntries.
     */
    internal suspend fun _updateExistingEntry2(
        listOfEntries: ArrayList<Pair<String, Pair<String, String>>>,
        trackerEntry: TrackerEntry,
        date: LocalDate,
        programId: String?
    ) {
        try {
            HomeRefreshHelper.setIsDirty()
            BookmarksRefreshHelper.isRefreshNeeded = true

            val newReadyEntryList = NewTrackerHelper.oldToNewTrackerEntryList(listOfEntries)

            // The entry's trackerId value is used both as the request id and as the path argument
            // to updateTrackerEntry.
            val request = UpdateTrackerEntryRequest(
                id = trackerEntry.trackerId,
                source = "UserEntry",
                values = newReadyEntryList
            )

            // Response from new end point
            val response = cylaRixServiceKotlin.updateTrackerEntry(trackerEntry.trackerId, request)

            //Building the old response to return it to the UI
            val editedData = NewTrackerHelper.newToOldResponse(trackerEntry.trackerName, response)

            // Replaces the cached entry for the same day with the server's returned data, keeping
            // the list in step without a reload.
            updateExistingEntryInExistingTrackerList2(date,response.data)

            uiScope.launch {
                lastServerResponse.value = editedData
            }

            _updateProgress(programId)

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error updating entry: ${e.message}")
            uiScope.launch {
                showError.value = true
            }
        }
    }

    /**
     * Only appends when trackerEntries already holds a list; if entries were never loaded, the new
     * entry is dropped here. It appends to the existing list object in place rather than posting a
     * new list.
     */
    private fun addNewEntryToExistingTrackerList2(response: GetTrackerEntriesResponseData) {
        try {
            trackerEntries.value?.let {
                uiScope.launch {
                    trackerEntries.value?.add(response)
                }
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error adding new entry to Tracker")
        }
    }

    /**
     * Finds the cached entry whose parsed entryDate equals the given date.
     */
    private fun updateExistingEntryInExistingTrackerList2(
        date: LocalDate,
        response: GetTrackerEntriesResponseData
    ) {
        if (trackerEntries.value != null) {
            val data = trackerEntries.value!!.firstOrNull {
                DateUtil2.toDateNonHRA(it.entryDate) == date
                // One entry per day
            }

            // indexOf returns -1 when no entry matched (data is null), and the guard in the launch
            // then leaves the list unchanged.
            val index = trackerEntries.value!!.indexOf(data)
            uiScope.launch {
                if (data != null && index >= 0) {
                    trackerEntries.value?.set(index, response)
                }
            }
        }
    }

    //CHALLENGES WITH ALTERNATIVE CHALLENGES

    fun getChallengesWithAlternatives(programId: String) {
        ioScope.launch {
            _getChallengesWithAlternatives(programId)
        }
    }

    /**
     * Posts the service's alternatives for the program as they arrive; on failure nothing is
     * posted and the error is only logged.
     */
    suspend fun _getChallengesWithAlternatives(programId: String) {
        try {
            val response = cylaRixServiceKotlin.getOutcomeAlternative(programId)

            uiScope.launch {
                alternativeChallengeData.value = response
            }

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting challenges with alternatives: ${e.message}")
        }
    }

    fun submitChallengesWithAlternatives(program: StubProgram, option: SelfReportOption) {
        ioScope.launch {
            _submitChallengesWithAlternatives(program, option)
        }
    }

    suspend fun _submitChallengesWithAlternatives(
        program: StubProgram,
        option: SelfReportOption
    ) {
        try {
            val request = OutcomeAlternativeRequest(
                programId = program.id,
                answerId = option.id
            )

            // If posting the answer throws, neither completed nor incomplete LiveData is
            // signalled.
            cylaRixServiceKotlin.postOutcomeAlternative(request)

            // Waits one second after a successful post before signalling the UI.
            delay(1000)

            // An option that requires an alternative routes to incompleteAlternativeChallenge; any
            // other option routes to completedAlternativeChallenge.
            if (option.requiresAlternative) {
                openIncompleteAlternativeOutcomeChallenge(program)
            } else {
                showCompletedAlternativeOutcomeChallenge(program)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error submitting challenge with alternatives: ${e.message}")
        }
    }

    fun openIncompleteAlternativeOutcomeChallenge(program: StubProgram) {
        uiScope.launch {
            incompleteAlternativeChallenge.value = program
        }
    }

    fun showCompletedAlternativeOutcomeChallenge(program: StubProgram) {
        uiScope.launch {
            completedAlternativeChallenge.value = program
        }
    }

    fun bookmarkChallenge(program:StubProgram) {
        ioScope.launch {
            _bookmarckChallenge(program)
        }
    }

    suspend fun _bookmarckChallenge(program:StubProgram) {
        try {
            // The action string "Add" marks the bookmark; unlike entry submission, this does not
            // set BookmarksRefreshHelper, and failures give no UI signal.
            val request = BookmarkBody(program.id, "Add")

            cylaRixServiceKotlin.setBookmark(request)

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun unbookmarkChallenge(program: StubProgram) {
        ioScope.launch {
            _unbookmarkChallenge(program)
        }
    }

    suspend fun _unbookmarkChallenge(program: StubProgram) {
        try {
            // Same request as bookmarking but with the "Remove" action; errors are passed to
            // ViewModelErrorHelper only.
            val request = BookmarkBody(program.id, "Remove")

            cylaRixServiceKotlin.setBookmark(request)

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }
}
