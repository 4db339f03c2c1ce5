/*
 * Backs a bottom sheet that shows and edits one activity's tracker entries (yes/no, count and
 * fitness) one day at a time, and that submits a self-report with an optional file attachment.
 * State lives in plain mutable fields, and updateUIState copies them into a single
 * Compose-observed TrackerBottomSheetState, so most actions change fields and then call it.
 * initialize must run first: it stores the full entry lists and activityId, derives the selected
 * day's slices through updateTrackerEntry, and starts a background validation fetch. Network work
 * runs on ioScope and then writes its results into the same fields. Create, update and delete
 * replace the stored lists with new ArrayLists rather than mutating them in place. Self-report
 * submission either posts directly or first uploads the file to a presigned URL and posts from the
 * upload's success callback.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.ActivitySubType
import com.cylarix.cylarix.network3.FieldValidation
import com.cylarix.cylarix.network3.PreSignedUrlBody
import com.cylarix.cylarix.network3.SelfReportPostSubmissionBody
import com.cylarix.cylarix.network3.SimpleCountTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerOption
import com.cylarix.cylarix.network3.SimpleYesNoTrackerEntry
import com.cylarix.cylarix.network3.TrackerEntrySource
import com.cylarix.cylarix.network3.TrackerHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.network3.YesNoValue
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.selfReport.FileUploadUtil
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness.PopularFitnessHelper
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState
import java.time.LocalDate
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the sheet's state for a single activity at a time, keyed by activityId; the service and
 * token helper are constructor-injected, and the service is used for validations, self-report
 * posting and the presigned URL request.
 */
class TrackerBottomSheetViewModel(
    application: Application,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val tokenRefreshHelper: TokenRefreshHelper,
) : BaseViewModel(application) {

    /**
     * Where the sheet was opened from; initialize accepts it as its first argument.
     */
    enum class TrackerBottomSheetSource {
        TrackButton,
        Calendar,
    }

    /**
     * Only this property is observed by Compose; the plain fields below change nothing on screen
     * until updateUIState rebuilds this snapshot from them.
     */
    var uiState by mutableStateOf(TrackerBottomSheetState())
    var activityId: String? = null
    /**
     * The entry lists cover every date, not just currentDate; updateTrackerEntry filters them down
     * to the day being shown.
     */
    var yesNoTrackerEntries: ArrayList<SimpleYesNoTrackerEntry> = arrayListOf()
    var allCountTrackerEntries: ArrayList<SimpleCountTrackerEntry> = arrayListOf()
    var allFitnessTrackerEntries: ArrayList<SimpleFitnessTrackerEntry> = arrayListOf()
    /**
     * The day currently on screen; the previous/next handlers move it by one day and re-derive the
     * per-day fields from the full lists.
     */
    var currentDate: LocalDate? = null
    /**
     * Lower bound for backward navigation, inclusive; null means previous-day navigation has no
     * limit.
     */
    var startDate: LocalDate? = null
    var unitName: String = ""
    var isAuto: Boolean = false
    var isCoachManaged: Boolean = false
    var clickPreviousEnabled: Boolean = false
    var clickNextEnabled: Boolean = false
    var isMultiTracker: Boolean = false
    var activitySubType: ActivitySubType = ActivitySubType.Other

    // Changes based on different states
    var trackerValidations: ArrayList<FieldValidation>? = null
    /**
     * The fields from here down are derived from the full lists for currentDate, or reflect the
     * current fitness and self-report flow, so they are overwritten on day changes and after
     * server writes.
     */
    var yesNoTrackerEntry: SimpleYesNoTrackerEntry? = null
    var currentDateUserCountTrackerEntry: SimpleCountTrackerEntry? = null
    /**
     * Entries for currentDate whose source is not TrackerEntrySource.Normal; the user's own Normal
     * entry is kept separately in the field above.
     */
    var currentDateOtherCountTrackerEntries: ArrayList<SimpleCountTrackerEntry>? = null
    var currentDateUserFitnessTrackerEntries: ArrayList<SimpleFitnessTrackerEntry>? = null
    var currentDateOtherFitnessTrackerEntries: ArrayList<SimpleFitnessTrackerEntry>? = null
    var simpleFitnessTrackerOptions: ArrayList<SimpleFitnessTrackerOption>? = null
    /**
     * Filled by clickFitnessNewEntry from PopularFitnessHelper; the first popular option is
     * preselected when there is one.
     */
    var popularOptions: ArrayList<SimpleFitnessTrackerOption>? = null
    var selectedFitnessTracker: SimpleFitnessTrackerOption? = null
    var selectedFitnessTrackerValidations: ArrayList<FieldValidation>? = null
    /**
     * Fitness flow position: Screen1DisplayData lists the day's entries, Screen2SelectTracker is
     * used only for multi-trackers, and Screen3EditData edits a value; day changes and successful
     * writes return to Screen1DisplayData.
     */
    var currentFitnessScreen: FitnessScreen = FitnessScreen.Screen1DisplayData
    var currentDateUserEditFitnessTrackerValue: SimpleFitnessTrackerEntry? = null
    /**
     * Positional first argument is showFilePickerDialog (false); checkbox, comment, file name,
     * local path and error message all start null.
     */
    var selfReportUIState: SelfReportUIState =
        SelfReportUIState(false, null, null, null, null, null)
    var selfReportErrorMessage: String? = null
    /**
     * Set only in initialize, from whether the starting day has a user count entry.
     */
    var canDelete: Boolean = false
    /**
     * While true, removeFilePicked refuses to clear the attachment; submitSelfReport sets it and
     * the submission or upload error paths clear it.
     */
    var showLoadingIndicator: Boolean = false

    /**
     * The lock covers only the launch call; the fields are read inside the launched block, so the
     * snapshot reflects their values when the coroutine runs, not when this was called. Every
     * caller in this file passes true for dataLoaded.
     */
    @Synchronized
    fun updateUIState(dataLoaded: Boolean) {
        uiScope.launch {
            uiState = TrackerBottomSheetState(
                initialized = dataLoaded,
                currentDate = currentDate,
                unitName = unitName,
                trackerValidations = trackerValidations,
                yesNoTrackerEntry = yesNoTrackerEntry,
                currentDateUserCountTrackerEntry = currentDateUserCountTrackerEntry,
                currentDateOtherCountTrackerEntries = currentDateOtherCountTrackerEntries,
                currentFitnessScreen = currentFitnessScreen,
                isMultiTracker = isMultiTracker,
                currentDateUserFitnessTrackerEntries = currentDateUserFitnessTrackerEntries,
                currentDateOtherFitnessTrackerEntries = currentDateOtherFitnessTrackerEntries,
                simpleFitnessTrackerOptions = simpleFitnessTrackerOptions,
                popularOptions = popularOptions,
                selectedFitnessTracker = selectedFitnessTracker,
                selectedFitnessTrackerValidations = selectedFitnessTrackerValidations,
                currentDateUserEditFitnessTrackerValue = currentDateUserEditFitnessTrackerValue,
                clickPreviousEnabled = clickPreviousEnabled,
                clickNextEnabled = clickNextEnabled,
                isAuto = isAuto,
                isCoachManaged = isCoachManaged,
                canDelete = canDelete,
                activitySubType = activitySubType,
                selfReportUIState = selfReportUIState,
                showLoadingIndicator = showLoadingIndicator,
            )
        }
    }

    /**
     * Order matters: fields are stored first, then the single-option fitness tracker is
     * preselected, the day slices are derived, canDelete and the navigation flags are computed,
     * and the state is published before validations arrive in the background.
     */
    fun initialize(
        source: TrackerBottomSheetSource,
        activityId: String,
        yesNoTrackerEntries: ArrayList<SimpleYesNoTrackerEntry>,
        countTrackerEntries: ArrayList<SimpleCountTrackerEntry>,
        fitnessTrackerEntries: ArrayList<SimpleFitnessTrackerEntry>,
        simpleFitnessTrackerOptions: ArrayList<SimpleFitnessTrackerOption>?,
        startDate: LocalDate?,
        date: CalendarUiState.Date,
        unitName: String,
        isCoachManaged: Boolean,
        isAuto: Boolean,
        isMultiTracker: Boolean,
        activitySubType: ActivitySubType,
    ) {
        this.activityId = activityId
        this.yesNoTrackerEntries = yesNoTrackerEntries
        this.allCountTrackerEntries = countTrackerEntries
        this.allFitnessTrackerEntries = fitnessTrackerEntries
        this.currentDate = date.date
        this.startDate = startDate
        this.unitName = unitName
        this.isAuto = isAuto
        this.isCoachManaged = isCoachManaged
        this.isMultiTracker = isMultiTracker
        this.simpleFitnessTrackerOptions = simpleFitnessTrackerOptions
        this.activitySubType = activitySubType
        // With exactly one option there is nothing to choose, so it is selected up front and its
        // validations are loaded; a null list gives null == 1, which is false, and no selection is
        // made.
        if (simpleFitnessTrackerOptions?.size == 1) {
            this.selectedFitnessTracker = simpleFitnessTrackerOptions[0]
            getFitnessTrackerValidations()
        }
        // Must run before canDelete is computed, because canDelete reads the user count entry that
        // this derives for currentDate.
        updateTrackerEntry()
        this.canDelete = currentDateUserCountTrackerEntry != null
        updateClickNextEnabled()
        updateClickPreviousEnabled()
        updateUIState(true)

        // The sheet is already published as initialized; trackerValidations is filled in later,
        // and _getTrackerValidations publishes again when they arrive.
        ioScope.launch {
            _getTrackerValidations()
        }
    }

    //region Coroutine - Tracker Validations
    fun getFitnessTrackerValidations() {
        if (activityId != null && selectedFitnessTracker != null) {
            selectedFitnessTrackerValidations = TrackerHelper.getTrackerValidationsForFitness(
                activityId!!,
                selectedFitnessTracker!!.id,
                selectedFitnessTracker!!.trackerFieldName
            )
        }
    }

    /**
     * Fetches the activity's validations through the service; on an exception it only logs, so
     * trackerValidations keeps its old value, possibly null.
     */
    private suspend fun _getTrackerValidations() {
        Timber.d("_getTrackerValidations")
        if (activityId == null) return
        try {
            this.trackerValidations =
                TrackerHelper.getTrackerValidations(cylaRixNetwork3Service, activityId!!)
            updateUIState(true)
        } catch (e: Exception) {
            Timber.d("Error create tracker entry")
        }
    }
    //endregion

    fun updateClickNextEnabled() {
        if (currentDate == null) {
            clickNextEnabled = false
            return
        }
        clickNextEnabled = !currentDate!!.plusDays(1L).isAfter(LocalDate.now())
    }

    /**
     * Previous is allowed while the earlier day is not before startDate: with currentDate equal to
     * startDate, minusDays(1) is before it and previous is disabled; one day later it is enabled;
     * with no startDate it is always enabled.
     */
    fun updateClickPreviousEnabled() {
        if (currentDate == null) {
            clickPreviousEnabled = false
            return
        }
        clickPreviousEnabled = startDate == null || !currentDate!!.minusDays(1L).isBefore(startDate)
    }

    //region Fitness Helpers

    fun resetFitnessScreen() {
        currentFitnessScreen = FitnessScreen.Screen1DisplayData
        updateUIState(true)
    }

    /**
     * Opens the editor for an existing entry: the entry becomes the edit value, its tracker
     * becomes the selection, and validations are recomputed for that tracker before switching to
     * the edit screen.
     */
    fun clickEditFitnessEntry(
        value: SimpleFitnessTrackerEntry,
        tracker: SimpleFitnessTrackerOption
    ) {
        Timber.d("Clicked Edit Fitness Entry")
        currentDateUserEditFitnessTrackerValue = value
        selectedFitnessTracker = tracker
        getFitnessTrackerValidations()
        currentFitnessScreen = FitnessScreen.Screen3EditData
        updateUIState(true)
    }

    /**
     * Starts a new fitness entry: multi-trackers go to the selection screen, single trackers go
     * straight to editing; when options exist, one is preselected and its validations are loaded.
     */
    fun clickFitnessNewEntry() {
        Timber.d("Click Fitness New Entry: isMultiTracker = $isMultiTracker, currentFitnessScreen = $currentFitnessScreen")
        currentFitnessScreen =
            if (isMultiTracker) FitnessScreen.Screen2SelectTracker else FitnessScreen.Screen3EditData
        simpleFitnessTrackerOptions?.let {
            if (it.isNotEmpty()) {
                val popular = PopularFitnessHelper.getPopularFitnessTypes(it)
                popularOptions = popular
                // The helper's result may be null or empty, in which case the first option in the
                // full list is used instead of a popular one.
                if (popular.isNullOrEmpty()) {
                    selectedFitnessTracker = it[0] // Get first item
                } else {
                    selectedFitnessTracker = popular[0]
                }
                getFitnessTrackerValidations()
            }
        }
        updateUIState(true)
    }

    /**
     * Only changes the highlighted option on the selection screen; validations and the screen are
     * updated later, when selectedTracker confirms the choice.
     */
    fun selectTracker(trackerOption: SimpleFitnessTrackerOption) {
        Timber.d("selectTracker")
        selectedFitnessTracker = trackerOption
        updateUIState(true)
    }

    /**
     * Confirms the selection: moves to the edit screen, loads validations for the chosen tracker,
     * and pre-fills the editor with the user's existing entry for that tracker on this day, if
     * there is one.
     */
    fun selectedTracker() {
        Timber.d("selectedTracker")
        currentFitnessScreen = FitnessScreen.Screen3EditData
        getFitnessTrackerValidations()
        findPossibleMatch()
        updateUIState(true)
    }

    /**
     * Picks the first user entry for currentDate whose tracker id equals the selected option's id;
     * the return inside let exits this whole method when the list is empty, and with no match the
     * edit value keeps whatever it held.
     */
    fun findPossibleMatch() {
        if (selectedFitnessTracker == null) return
        currentDateUserFitnessTrackerEntries?.let { list ->
            if (list.isEmpty()) return
            val possibleMatch = list.find { item -> item.tracker.id == selectedFitnessTracker!!.id }
            possibleMatch?.let {
                currentDateUserEditFitnessTrackerValue = it
            }
        }
    }
    //endregion

    //region CalendarOperations
    fun updateTrackerEntry() {
        Timber.d("updateTrackerEntry")
        if (yesNoTrackerEntries != null) {
            Timber.d("Searching for match for $currentDate in ${yesNoTrackerEntries.size} entries")
            yesNoTrackerEntry = yesNoTrackerEntries.find { it.date == currentDate }
        } else {
            Timber.d("This wasn't supposed to happen")
            yesNoTrackerEntry = null
        }
        if (allCountTrackerEntries != null) {
            Timber.d("Searching for match for $currentDate in ${allCountTrackerEntries.size} entries")
            currentDateUserCountTrackerEntry =
                allCountTrackerEntries.find { it.date == currentDate && it.source == TrackerEntrySource.Normal }
            currentDateOtherCountTrackerEntries =
                ArrayList(allCountTrackerEntries.filter { it.date == currentDate && it.source != TrackerEntrySource.Normal })
        } else {
            Timber.d("This wasn't supposed to happen")
            currentDateUserCountTrackerEntry = null
        }

        // Cleared on every re-derivation so an entry being edited on one day is not carried over
        // to another.
        currentDateUserEditFitnessTrackerValue = null
        if (allFitnessTrackerEntries != null) {
            Timber.d("Searching for match for $currentDate in ${allFitnessTrackerEntries.size} entries")
            currentDateUserFitnessTrackerEntries =
                ArrayList(allFitnessTrackerEntries.filter { it.date == currentDate && it.source == TrackerEntrySource.Normal })
            currentDateOtherFitnessTrackerEntries =
                ArrayList(allFitnessTrackerEntries.filter { it.date == currentDate && it.source != TrackerEntrySource.Normal })
        } else {
            Timber.d("This wasn't supposed to happen")
            currentDateUserFitnessTrackerEntries = null
        }
    }
    //endregion

    //region Button Events
    fun onPreviousDayPressed() {
        if (currentDate == null) return
        Timber.d("onPreviousDayPressed2")
        currentDate = currentDate!!.minusDays(1L)
        updateTrackerEntry()
        updateClickNextEnabled()
        updateClickPreviousEnabled()
        currentFitnessScreen = FitnessScreen.Screen1DisplayData
        updateUIState(true)
    }

    /**
     * Mirror of onPreviousDayPressed going one day forward, with the same re-derive, flag and
     * screen-reset steps.
     */
    fun onNextDayPressed() {
        if (currentDate == null) return
        Timber.d("onNextDayPressed2")
        currentDate = currentDate!!.plusDays(1L)
        updateTrackerEntry()
        updateClickNextEnabled()
        updateClickPreviousEnabled()
        currentFitnessScreen = FitnessScreen.Screen1DisplayData
        updateUIState(true)
    }
    //endregion

    //region SelfReport
    fun toggleCheckbox() {
        selfReportUIState = SelfReportUIState(
            selfReportUIState.showFilePickerDialog,
            checkboxChecked = !(selfReportUIState.checkboxChecked ?: false),
            commentText = selfReportUIState.commentText,
            uploadImageFileName = selfReportUIState.uploadImageFileName,
            uploadImageLocalUri = selfReportUIState.uploadImageLocalUri,
            selfReportErrorMessage = selfReportUIState.selfReportErrorMessage,
        )
        updateUIState(true)
    }

    fun updateComment(value: String) {
        selfReportUIState = SelfReportUIState(
            selfReportUIState.showFilePickerDialog,
            checkboxChecked = selfReportUIState.checkboxChecked,
            commentText = value,
            uploadImageFileName = selfReportUIState.uploadImageFileName,
            uploadImageLocalUri = selfReportUIState.uploadImageLocalUri,
            selfReportErrorMessage = selfReportUIState.selfReportErrorMessage,
        )
        updateUIState(true)
    }

    /**
     * Sets showFilePickerDialog to true and keeps every other self-report field.
     */
    fun showAttachmentPicker() {
        selfReportUIState = SelfReportUIState(
            true,
            checkboxChecked = selfReportUIState.checkboxChecked,
            commentText = selfReportUIState.commentText,
            uploadImageFileName = selfReportUIState.uploadImageFileName,
            uploadImageLocalUri = selfReportUIState.uploadImageLocalUri,
            selfReportErrorMessage = selfReportUIState.selfReportErrorMessage,
        )
        updateUIState(true)
    }

    fun hideAttachmentPicker() {
        selfReportUIState = SelfReportUIState(
            false,
            checkboxChecked = selfReportUIState.checkboxChecked,
            commentText = selfReportUIState.commentText,
            uploadImageFileName = selfReportUIState.uploadImageFileName,
            uploadImageLocalUri = selfReportUIState.uploadImageLocalUri,
            selfReportErrorMessage = selfReportUIState.selfReportErrorMessage,
        )
        updateUIState(true)
    }

    /**
     * Stores the display name, whose extension later chooses the upload content type, and the path
     * of the local copy's URI, which is the file that gets uploaded.
     */
    fun onFilePicked(aCameraFilePickerResult: CameraFilePickerResult) {
        selfReportUIState = SelfReportUIState(
            selfReportUIState.showFilePickerDialog,
            checkboxChecked = selfReportUIState.checkboxChecked,
            commentText = selfReportUIState.commentText,
            uploadImageFileName = aCameraFilePickerResult.displayFileName,
            uploadImageLocalUri = aCameraFilePickerResult.localCopyUri.path,
            selfReportErrorMessage = selfReportUIState.selfReportErrorMessage,
        )
        updateUIState(true)
    }

    /**
     * Clears both the name and the path, which makes _submitSelfReport take the no-attachment
     * branch.
     */
    fun removeFilePicked() {
        if (showLoadingIndicator)
            return // can't remove once upload in progress
        selfReportUIState = SelfReportUIState(
            selfReportUIState.showFilePickerDialog,
            checkboxChecked = selfReportUIState.checkboxChecked,
            commentText = selfReportUIState.commentText,
            uploadImageFileName = null,
            uploadImageLocalUri = null,
            selfReportErrorMessage = selfReportUIState.selfReportErrorMessage,
        )
        updateUIState(true)
    }

    fun selfReportSetErrorMessage(errorMessage: String) {
        selfReportUIState = SelfReportUIState(
            selfReportUIState.showFilePickerDialog,
            checkboxChecked = selfReportUIState.checkboxChecked,
            commentText = selfReportUIState.commentText,
            uploadImageFileName = selfReportUIState.uploadImageFileName,
            uploadImageLocalUri = selfReportUIState.uploadImageLocalUri,
            selfReportErrorMessage = errorMessage,
        )
        updateUIState(true)
    }

    /**
     * After a successful post every self-report field is reset, including hiding the picker, so
     * the next report starts empty.
     */
    fun clearSelfReportDataAfterSuccess() {
        selfReportUIState = SelfReportUIState(
            false,
            checkboxChecked = null,
            commentText = null,
            uploadImageFileName = null,
            uploadImageLocalUri = null,
            selfReportErrorMessage = null,
        )
        updateUIState(true)
    }

    fun showLoadingIndicator() {
        showLoadingIndicator = true
        updateUIState(true)
    }

    fun hideLoadingIndicator() {
        showLoadingIndicator = false
        updateUIState(true)
    }

    /**
     * Launches a separate coroutine, so it can be called from the upload success callback, which
     * is a plain lambda.
     */
    fun postSelfReportSubmission(
        comment: String?,
        checkboxChecked: Boolean?,
        s3Key: String?,
    ) {
        ioScope.launch {
            _postSelfReportSubmission(comment, checkboxChecked, s3Key)
        }
    }

    /**
     * Posts comment, checkbox and optional s3Key for the current activity; the form is cleared
     * only after the post returns, and the loading indicator is hidden whether it succeeded,
     * failed or activityId was null.
     */
    private suspend fun _postSelfReportSubmission(
        comment: String?,
        checkboxChecked: Boolean?,
        s3Key: String?,
    ) {
        try {
            activityId?.let {
                val body = SelfReportPostSubmissionBody(
                    comment = comment,
                    checkboxChecked = checkboxChecked,
                    s3Key = s3Key,
                )
                cylaRixNetwork3Service.postSelfReportSubmissions(it, body)
                clearSelfReportDataAfterSuccess()
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
        hideLoadingIndicator()
    }

    /**
     * Two-step upload: asks the service for a presigned URL and s3Key for a SelfReportAttachment,
     * uploads the local file there, and posts the report from the success callback with that
     * s3Key.
     */
    private suspend fun _getPresignedUrl(
        fileName: String,
        path: String,
    ) {
        try {
            if (activityId == null) {
                Timber.d("REF: activityId == NULL, returning")
                return
            }
            // The extension is whatever follows the last dot of the stored display name, and
            // matching is case-sensitive: report.pdf gives application/pdf, photo.JPG or a name
            // with no dot gives an empty content type.
            val fileExtension =
                selfReportUIState.uploadImageFileName!!.split(".").last()
            val contentType = when (fileExtension) {
                "png" -> "image/png"
                "jpg" -> "image/jpeg"
                "jpeg" -> "image/jpeg"
                "pdf" -> "application/pdf"
                else -> ""
            }
            val body =
                PreSignedUrlBody("SelfReportAttachment", fileName, contentType, activityId!!)
            val response = cylaRixNetwork3Service.getPreSignedUrl(body)
            // The URL receives the file bytes, while the s3Key from the same response is what the
            // report submission refers to.
            val url = response.data.url
            // once the file is uploaded, submit the report with the uploaded file's key
            val onSuccess = {
                postSelfReportSubmission(
                    selfReportUIState.commentText,
                    selfReportUIState.checkboxChecked,
                    response.data.s3Key
                )
            }
            // An upload failure only hides the indicator; no error message is set and no report is
            // posted.
            val onError = { hideLoadingIndicator() }
            // The upload's outcome arrives through the callbacks, so the loading indicator stays
            // up until one of them runs.
            FileUploadUtil.uploadFileToUrl(path, url, contentType, onSuccess, onError)
        } catch (e: Exception) {
            selfReportSetErrorMessage("Error submitting Self Report: ${e.message}")
            ViewModelErrorHelper.handleError(e)
            hideLoadingIndicator()
        }
    }

    /**
     * The indicator is shown inside the io coroutine before the work starts.
     */
    fun submitSelfReport() {
        ioScope.launch {
            showLoadingIndicator()
            _submitSelfReport()
        }
    }

    /**
     * Chooses the path by attachment: both name and local path set means upload first; otherwise
     * the report is posted at once with a null s3Key. Example: a name with a null path posts
     * without an attachment.
     */
    suspend fun _submitSelfReport() {
        try {
            activityId?.let {
                // check if image attached
                if (selfReportUIState.uploadImageFileName != null && selfReportUIState.uploadImageLocalUri != null) {
                    _getPresignedUrl(
                        selfReportUIState.uploadImageFileName!!,
                        selfReportUIState.uploadImageLocalUri!!
                    )
                } else {
                    _postSelfReportSubmission(
                        selfReportUIState.commentText,
                        selfReportUIState.checkboxChecked,
                        null
                    )
                }
            }
        } catch (e: Exception) {
            selfReportErrorMessage = "Error submitting Self Report: ${e.message}"
            ViewModelErrorHelper.handleError(e)
        }
    }
    //endregion

    //region Coroutine - Tracker Updates
    fun deleteTrackerEntry(id: String) {
        ioScope.launch {
            _deleteTrackerEntry(id)
        }
    }

    /**
     * Only the id is known here, so it is removed from every list that has entries. The
     * current-day selections are then recomputed from the filtered lists. If the server call
     * throws, no local list changes.
     */
    private suspend fun _deleteTrackerEntry(id: String) {
        try {
            TrackerHelper.deleteTrackerEntry(cylaRixNetwork3Service, id)
            if (yesNoTrackerEntries.isNotEmpty()) {
                yesNoTrackerEntries = ArrayList(yesNoTrackerEntries.filter { it.id != id })
                yesNoTrackerEntry = null
            }
            if (allCountTrackerEntries.isNotEmpty()) {
                allCountTrackerEntries = ArrayList(allCountTrackerEntries.filter { it.id != id })
                currentDateUserCountTrackerEntry = null
            }
            if (allFitnessTrackerEntries.isNotEmpty()) {
                allFitnessTrackerEntries = ArrayList(allFitnessTrackerEntries.filter { it.id != id })
                currentDateUserFitnessTrackerEntries = null
            }
            // Recomputes the day slices from the filtered lists, replacing the nulls set above
            // with whatever entries remain for currentDate.
            updateTrackerEntry()
            currentFitnessScreen = FitnessScreen.Screen1DisplayData
            updateUIState(true)
        } catch (e: Exception) {
            Timber.d("Error deleting tracker entry: ${e.localizedMessage}")
        }
    }

    fun createYesNoTrackerEntry(entryDate: LocalDate, value: YesNoValue) {
        ioScope.launch {
            _createYesNoTrackerEntry(entryDate, value)
        }
    }

    /**
     * Creates the day's yes/no answer on the server; a null result or an exception is only logged,
     * leaving local state unchanged.
     */
    private suspend fun _createYesNoTrackerEntry(entryDate: LocalDate, value: YesNoValue) {
        Timber.d("_createYesNoTrackerEntry($entryDate ,$value")
        if (activityId == null) return
        try {
            val result =
                TrackerHelper.createYesNoTrackerEntry(cylaRixNetwork3Service, entryDate, value, activityId!!)
            if (result != null) {
                // A new list is built rather than appending to the stored one, so the field ends
                // up referencing a fresh ArrayList.
                var list = ArrayList(yesNoTrackerEntries)
                list.add(result)
                yesNoTrackerEntries = list
                // The day's entry, so a changed answer updates it rather than creating another.
                yesNoTrackerEntry = result
                updateUIState(true)
            } else {
                Timber.d("Hmmm. That was unexpected")
            }
        } catch (e: Exception) {
            Timber.d("Error create tracker entry")
        }
    }

    fun createFitnessTrackerEntry(entryDate: LocalDate, value: Float) {
        ioScope.launch {
            _createFitnessTrackerEntry(entryDate, value)
        }
    }

    /**
     * No activityId is passed to the helper; the selected option identifies the target. With no
     * option selected, the !! throws inside the try, and the catch logs it without changing
     * anything.
     */
    private suspend fun _createFitnessTrackerEntry(entryDate: LocalDate, value: Float) {
        Timber.d("_createFitnessTrackerEntry($entryDate ,$value")
        if (activityId == null) return
        Timber.d("Add implementation here")
        try {
            val result =
                TrackerHelper.createFitnessTrackerEntry(cylaRixNetwork3Service, entryDate, value, selectedFitnessTracker!!)
            if (result != null) {
                var list = ArrayList(allFitnessTrackerEntries)
                list.add(result)
                allFitnessTrackerEntries = list
                // A day can hold several fitness entries, so the slices are re-derived from the
                // updated list instead of assigning one entry; this also clears the edit value
                // before returning to the display screen.
                updateTrackerEntry()
                currentFitnessScreen = FitnessScreen.Screen1DisplayData
                updateUIState(true)
            } else {
                Timber.d("Hmmm. That was unexpected")
            }
        } catch (e: Exception) {
            Timber.d("Error create tracker entry")
        }
    }

    fun createCountTrackerEntry(entryDate: LocalDate, value: Int) {
        ioScope.launch {
            _createCountTrackerEntry(entryDate, value)
        }
    }

    /**
     * Like the yes/no create, except the result becomes the user's count entry for the day
     * directly, without re-deriving the slices.
     */
    private suspend fun _createCountTrackerEntry(entryDate: LocalDate, value: Int) {
        Timber.d("_createCountTrackerEntry($entryDate ,$value")
        if (activityId == null) return
        try {
            val result =
                TrackerHelper.createCountTrackerEntry(cylaRixNetwork3Service, entryDate, value, activityId!!)
            if (result != null) {
                var list = ArrayList(allCountTrackerEntries)
                list.add(result)
                allCountTrackerEntries = list
                currentDateUserCountTrackerEntry = result
                updateUIState(true)
            } else {
                Timber.d("Hmmm. That was unexpected")
            }
        } catch (e: Exception) {
            Timber.d("Error create tracker entry")
        }
    }

    fun updateYesNoTrackerEntry(
        simpleTrackerEntry: SimpleYesNoTrackerEntry,
        value: YesNoValue
    ) {
        ioScope.launch {
            _updateYesNoTrackerEntry(simpleTrackerEntry, value)
        }
    }

    /**
     * Replaces the entry by id, so the updated version moves to the end of the list: [a, b, c]
     * with b edited becomes [a, c, b']. The day's entry is swapped only when it is the one edited.
     */
    private suspend fun _updateYesNoTrackerEntry(
        simpleTrackerEntry: SimpleYesNoTrackerEntry,
        value: YesNoValue
    ) {
        Timber.d("_updateYesNoTrackerEntry(${simpleTrackerEntry.id} ,$value")
        if (activityId == null) return
        try {
            val result =
                TrackerHelper.updateYesNoTrackerEntry(cylaRixNetwork3Service, simpleTrackerEntry, value)
            var list =
                ArrayList(yesNoTrackerEntries.filter { it.id != simpleTrackerEntry.id })
            list.add(result)
            yesNoTrackerEntries = list
            if (yesNoTrackerEntry?.id == simpleTrackerEntry.id) yesNoTrackerEntry = result
            updateUIState(true)
        } catch (e: Exception) {
            Timber.d("Error create tracker entry")
        }
    }

    fun updateCountTrackerEntry(
        simpleTrackerEntry: SimpleCountTrackerEntry,
        value: Int
    ) {
        ioScope.launch {
            _updateCountTrackerEntry(simpleTrackerEntry, value)
        }
    }

    private suspend fun _updateCountTrackerEntry(
        simpleTrackerEntry: SimpleCountTrackerEntry,
        value: Int
    ) {
        Timber.d("_updateCountTrackerEntry(${simpleTrackerEntry.id} ,$value")
        if (activityId == null) return
        try {
            val result =
                TrackerHelper.updateCountTrackerEntry(cylaRixNetwork3Service, simpleTrackerEntry, value, activityId!!)
            // Same replace-by-id as yes/no. currentDateUserCountTrackerEntry is reassigned when it
            // is the edited entry.
            var list =
                ArrayList(allCountTrackerEntries.filter { it.id != simpleTrackerEntry.id })
            list.add(result)
            allCountTrackerEntries = list
            if (currentDateUserCountTrackerEntry?.id == simpleTrackerEntry.id) currentDateUserCountTrackerEntry = result
            updateUIState(true)
        } catch (e: Exception) {
            Timber.d("Error create tracker entry")
        }
    }

    fun updateFitnessTrackerEntry(
        simpleTrackerEntry: SimpleFitnessTrackerEntry,
        value: Float
    ) {
        ioScope.launch {
            _updateFintessTrackerEntry(simpleTrackerEntry, value)
        }
    }

    /**
     * Replace-by-id as for the other types, followed by a full re-derive of the day slices and a
     * return to the display screen, since the edited entry sits in a per-day list.
     */
    private suspend fun _updateFintessTrackerEntry(
        simpleTrackerEntry: SimpleFitnessTrackerEntry,
        value: Float
    ) {
        Timber.d("_updateFitnessTrackerEntry(${simpleTrackerEntry.id} ,$value")
        if (activityId == null) return
        try {
            val result =
                TrackerHelper.updateFitnessTrackerEntry(cylaRixNetwork3Service, simpleTrackerEntry, value)
            var list =
                ArrayList(allFitnessTrackerEntries.filter { it.id != simpleTrackerEntry.id })
            list.add(result)
            allFitnessTrackerEntries = list
            updateTrackerEntry()
            currentFitnessScreen = FitnessScreen.Screen1DisplayData
            updateUIState(true)
        } catch (e: Exception) {
            Timber.d("Error create tracker entry")
        }
    }
    //endregion
}
