/*
 * Backs a screen for adding, editing or deleting a fitness tracker entry. Creation loads tracker
 * stubs; getTracker then loads a tracker definition and its entries and builds one
 * FitnessFieldData per field, prefilled from the entry being edited. Input comes back through
 * updateInputValue and updateValidationResult, and calculateFields derives steps, distance,
 * duration and calories from a lone duration or distance, using intensity MET and MPH values and
 * the user's weight and units. Dirty flags stop a filled field from being overwritten. Saving or
 * deleting calls the service, then a progress update, then posts two EventBus events.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.meritain.CylaRix.R
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.CreateTrackerEntryRequest
import com.cylarix.cylarix.network2.DeleteTrackerEntryRequest
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseDataValue
import com.cylarix.cylarix.network2.ProgressUpdateRequest
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerEntryValueV2
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.network2.UpdateTrackerEntryRequest
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.util2.ValidationHelper
import com.cylarix.cylarix.util2.ValidationResult
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryDetailBaseDialogV3
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view4.bookmarks.BookmarksRefreshHelper
import com.cylarix.cylarix.view4.challengeDetail.fitness.PopularFitnessHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Keeps screen state in plain fields and republishes it by building a new FitnessUIState in
 * updateUIState. The public launchers wrap suspend functions: loading and saving run on
 * viewModelScope, unit calculations on ioScope, and auto-filled field writes on uiScope.
 */
class AddFitnessEntryViewModel(
        application: Application,
        private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
        private val authenticateV3Repository: AuthenticateV3Repository,
        private val appDataRepository: AppDataRepository,
        private val programsRepository: ProgramsRepository
) : BaseViewModel(application) {

    /**
     * Compose-observed state. It starts with null collections and an empty distance label until a
     * stub or tracker load calls updateUIState.
     */
    var uiState by mutableStateOf(FitnessUIState(false, null, null, null, ""))

    /**
     * Null until _getTracker builds it, and null again after resetData. Rows are mutated in place,
     * so the list held by uiState is the same object edited here.
     */
    var listOfFitnessData: SnapshotStateList<FitnessFieldData>? = null
    var trackerStubList: ArrayList<TrackerStub>? = null
    var tracker: Tracker? = null

    /**
     * Each flag, once true, blocks auto-population of its field. A flag is set when the user fills
     * that field or when it has been auto-filled, and all four are set when an existing entry is
     * being edited.
     */
    var distanceIsDirty: Boolean = false
    var durationIsDirty: Boolean = false
    var stepsIsDirty: Boolean = false
    var caloriesIsDirty: Boolean = false

    /**
     * Localized unit label chosen in _getTracker from the user's preferred distance units; it
     * stays empty if no application context is available.
     */
    var distanceTypeString: String = ""

    /**
     * Stub loading starts as soon as the view model is constructed.
     */
    init {
        getInitialData()
    }

    /**
     * The launched block reads the fields when it runs, not when updateUIState is called, so
     * several quick calls each publish the latest values.
     */
    @Synchronized
    fun updateUIState() {
        uiScope.launch {
            uiState = FitnessUIState(false, trackerStubList, tracker, listOfFitnessData, distanceTypeString)
        }
    }

    fun getInitialData() {
        viewModelScope.launch {
            _getTrackerStubs()
        }
    }

    /**
     * On failure trackerStubList is left unchanged, nothing is published, and the error goes to
     * ViewModelErrorHelper.
     */
    internal suspend fun _getTrackerStubs() {
        try {
            trackerStubList = cylaRixServiceKotlin.getTrackerStubs().data
            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting tracker stubs: ${e.message}")
        }
    }

    /**
     * Clears per-tracker data and every dirty flag but keeps trackerStubList and
     * distanceTypeString, so the stub list is not fetched again.
     */
    fun resetData() {
        uiScope.launch {
            tracker = null
            listOfFitnessData = null
            distanceIsDirty = false
            durationIsDirty = false
            stepsIsDirty = false
            caloriesIsDirty = false
            updateUIState()
        }
    }

    fun getTracker(trackerId: String, currentTrackerDate: String, entryIdToEdit: String?) {
        viewModelScope.launch {
            _getTracker(trackerId, currentTrackerDate, entryIdToEdit)
        }
    }

    /**
     * Loads the definition first, then the plan-year entries, then builds the rows before picking
     * the unit label. With no authentication result it returns without touching state. An
     * exception after the definition call leaves tracker set but publishes nothing, so the
     * previous UI state stays on screen.
     */
    internal suspend fun _getTracker(trackerId: String, currentTrackerDate: String, entryIdToEdit: String?) {
        try {
            val authenticateResult = authenticateV3Repository.getAuthenticateResult() ?: return
            tracker = cylaRixServiceKotlin.getTrackerDefinition(trackerId)

            val year = programsRepository.getStubPlanYear()
            val trackerEntries = getTrackerEntries(authenticateResult, cylaRixServiceKotlin, trackerId, year)
            val fields = tracker?.data?.trackerFields
            var distanceUnitsString = ""

            listOfFitnessData = getListOfFitnessFieldData(currentTrackerDate, trackerEntries, fields, entryIdToEdit)

            // Editing an existing entry marks every field dirty, so the calculations never
            // overwrite saved values.
            if (!entryIdToEdit.isNullOrEmpty()) {
                distanceIsDirty = true
                durationIsDirty = true
                stepsIsDirty = true
                caloriesIsDirty = true
            }

            // Only the exact string "Kilometers" selects the kilometre label; any other value,
            // including null, falls through to the lowercased miles label.
            val distanceUnits = authenticateResult.data?.user?.userDetails?.preferredUnits?.distanceUnits
            if (distanceUnits == "Kilometers") {
                CylaRixApplication.applicationContext?.resources?.getString(R.string.general_kilometers)
                        ?.let { distanceUnitsString = it }
            } else {
                CylaRixApplication.applicationContext?.resources
                        ?.getString(R.string.first_time_login_screen_miles)?.lowercase(Locale.ROOT)
                        ?.let { distanceUnitsString = it }
            }

            distanceTypeString = distanceUnitsString

            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting tracker: ${e.message}")
        }
    }

    fun submitFitnessEntry(currentTrackerDate: String, challengeId: String, programSubType: String) {
        viewModelScope.launch {
            _submitFitnessEntry(currentTrackerDate, challengeId, programSubType)
        }
    }

    /**
     * Needs a tracker loaded by _getTracker; without one it returns before any side effect.
     */
    private suspend fun _submitFitnessEntry(currentTrackerDate: String, challengeId: String, programSubType: String) {
        try {
            val trackerId = tracker?.data?.trackerId ?: return

            // The refresh flags are set before the date parse and the network call, so they stay
            // set even when either one fails.
            HomeRefreshHelper.setIsDirty()
            BookmarksRefreshHelper.isRefreshNeeded = true

            // currentTrackerDate must match a full month name, day and four-digit year, parsed in
            // the default locale. A mismatch throws DateTimeParseException, which is caught below,
            // and nothing is sent. The parsed date is sent on as yyyy-MM-dd.
            val dateFormatter = DateTimeFormatter.ofPattern("MMMM d, yyyy")
            val localDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val date = LocalDate.parse(currentTrackerDate, dateFormatter)
            val formattedDate = date.format(localDateFormatter)
            val values = arrayListOf<TrackerEntryValueV2>()

            // Builds one value per row in list order, including blank rows whose value and
            // displayValue stay null. A missing field name is sent as an empty string.
            listOfFitnessData?.forEach {
                values.add(TrackerEntryValueV2(
                        displayValue = it.inputValue?.displayValue,
                        fieldName = it.trackerField?.fieldName ?: "",
                        value = it.inputValue?.value
                ))
            }

            // Records this tracker as a used fitness type for the challenge before the request, so
            // it is recorded even if createTrackerEntry fails.
            PopularFitnessHelper.setPopularFitnessType(appDataRepository, challengeId, trackerId)

            val request = CreateTrackerEntryRequest(
                    entryDate = formattedDate,
                    source = "UserEntry",
                    trackerId = trackerId,
                    values = values
            )
            val response = cylaRixServiceKotlin.createTrackerEntry(request)
            // _updateProgress catches its own errors, so a failed progress update never stops the
            // events below.
            _updateProgress(programId = challengeId, programSubType = programSubType)
            // Both events are posted only after createTrackerEntry returns. The change event goes
            // first, so listeners get the new entry before the add screen is told to close.
            EventBus.getDefault().post(
                    ChallengeDetailActivity.ChangedFitnessEntry(
                            response,
                            ChallengeDetailActivity.ChangedFitnessType.NewFitnessEntry,
                            trackerId
                    ))

            EventBus.getDefault()
                    .post(BasicEvent(EventType.CloseAddFitnessEntry))
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error submitting fitness entry : ${e.message}")
        }
    }

    fun updateFitnessEntry(trackerEntryId: String, challengeId: String, programSubType: String) {
        viewModelScope.launch {
            _updateFitnessEntry(trackerEntryId, challengeId, programSubType)
        }
    }

    /**
     * Follows the same flow as _submitFitnessEntry, but sends no date and addresses the entry by
     * trackerEntryId.
     */
    private suspend fun _updateFitnessEntry(trackerEntryId: String, challengeId: String, programSubType: String) {
        try {
            val trackerId = tracker?.data?.trackerId ?: return

            HomeRefreshHelper.setIsDirty()
            BookmarksRefreshHelper.isRefreshNeeded = true

            val values = arrayListOf<TrackerEntryValueV2>()

            listOfFitnessData?.forEach {
                values.add(TrackerEntryValueV2(
                        displayValue = it.inputValue?.displayValue,
                        fieldName = it.trackerField?.fieldName ?: "",
                        value = it.inputValue?.value
                ))
            }

            PopularFitnessHelper.setPopularFitnessType(appDataRepository, challengeId, trackerId)

            val request = UpdateTrackerEntryRequest(
                    id = trackerEntryId,
                    source = "UserEntry",
                    values = values
            )

            val response = cylaRixServiceKotlin.updateTrackerEntry(trackerId, request)
            _updateProgress(programId = challengeId, programSubType = programSubType)
            // Here the third argument is the entry id, whereas the create path passes the tracker
            // id.
            EventBus.getDefault().post(
                    ChallengeDetailActivity.ChangedFitnessEntry(
                            response,
                            ChallengeDetailActivity.ChangedFitnessType.UpdateFitnessEntry,
                            trackerEntryId
                    ))

            EventBus.getDefault()
                    .post(BasicEvent(EventType.CloseAddFitnessEntry))
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error updating fitness entry: ${e.message}")
        }
    }

    fun deleteTrackerEntry(trackerEntryId: String, challengeId: String, programSubType: String) {
        viewModelScope.launch {
            _deleteTrackerEntry(trackerEntryId, challengeId, programSubType)
        }
    }

    /**
     * Needs no loaded tracker. The delete event carries a null response and only the entry id.
     */
    internal suspend fun _deleteTrackerEntry(trackerEntryId: String, challengeId: String, programSubType: String) {
        try {
                HomeRefreshHelper.setIsDirty()
                BookmarksRefreshHelper.isRefreshNeeded = true

                val request = DeleteTrackerEntryRequest(
                        source = "UserEntry"
                )
                cylaRixServiceKotlin.deleteTrackerEntry(trackerEntryId, request)
                _updateProgress(programId = challengeId, programSubType = programSubType)
                EventBus.getDefault().post(
                        ChallengeDetailActivity.ChangedFitnessEntry(
                                null,
                                ChallengeDetailActivity.ChangedFitnessType.DeleteFitnessEntry,
                                trackerEntryId
                        ))
                EventBus.getDefault()
                        .post(BasicEvent(EventType.CloseAddFitnessEntry))
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error deleting tracker entry: ${e.message}")
        }
    }

    /**
     * Builds the request from the authentication result. A null entity or user makes the !! throw,
     * which is caught and logged here so that callers carry on.
     */
    private suspend fun _updateProgress(programId: String, programSubType: String) {
        try {
            val authenticateResult = authenticateV3Repository.getAuthenticateResult() ?: return
            val request = ProgressUpdateRequest(
                activityId = programId,
                entityId = authenticateResult.data.entity!!.id,
                userId = authenticateResult.data.user!!.id,
                subtype = programSubType
            )
            cylaRixServiceKotlin.updateProgress(request)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Could not update")
        }
    }

    /**
     * Builds one row per tracker field, in definition order. A null or empty entryId, or an entry
     * not dated on currentDate, gives rows whose values are all null.
     */
    private fun getListOfFitnessFieldData(currentDate: String, trackerEntries: ArrayList<GetTrackerEntriesResponseData>?,
                                          trackerFields: ArrayList<TrackerField>?, entryId: String?): SnapshotStateList<FitnessFieldData> {
        val dateFormatter = DateTimeFormatter.ofPattern("MMMM d, yyyy")
        val date = LocalDate.parse(currentDate, dateFormatter)
        // Entries are first narrowed to those whose entryDate converts to the same LocalDate as
        // currentDate. With no entries list the result is null, and selectedEntry is null too.
        val entriesForSelectedDate = trackerEntries?.filter {
            DateUtil2.toDateNonHRA(it.entryDate) == date
        }
        val selectedEntry = entriesForSelectedDate?.firstOrNull {
            it.id == entryId && !it.id.isNullOrEmpty()
        }

        val listToReturn = SnapshotStateList<FitnessFieldData>()
        if (trackerFields != null) {
            for (trackerField in trackerFields) {
                // Entered only when the chosen entry has stored values. A field with no stored
                // value still gets a value object with null contents, because the display fallback
                // below builds one.
                if (!selectedEntry?.values.isNullOrEmpty()) {
                    // Stored values are matched to fields by case-insensitive name.
                    var newValue = selectedEntry?.values?.firstOrNull {
                            it.fieldName.lowercase() == trackerField.fieldName.lowercase()
                    }
                    if (!newValue?.value.isNullOrEmpty()) {
                        // Intensity is stored as an option value, so its display text becomes the
                        // matching option's optionName. For example, stored "2" takes the name of
                        // the option whose optionValue is "2". With no match the name is null, and
                        // the fallback below shows the raw value.
                        if (trackerField.fieldName.lowercase() == "intensity") {
                            val option = trackerField.fieldOptions.firstOrNull {
                                newValue?.value == it.optionValue
                            }
                            newValue = GetTrackerEntriesResponseDataValue(
                                    displayValue = option?.optionName,
                                    fieldName = trackerField.fieldName,
                                    value = newValue?.value
                            )
                        }
                    }
                    // When no display text exists, the raw value is shown instead, so displayValue
                    // and value end up equal.
                    if (newValue?.displayValue.isNullOrEmpty()) {
                        newValue = GetTrackerEntriesResponseDataValue(
                                displayValue = newValue?.value,
                                fieldName = trackerField.fieldName,
                                value = newValue?.value
                        )
                    }
                    // The same value object fills the second and fourth positions of
                    // FitnessFieldData, and the third is left null.
                    listToReturn.add(FitnessFieldData(trackerField, newValue, null, newValue))
                } else {
                    listToReturn.add(FitnessFieldData(trackerField, null, null, null))
                }
            }
        }
        return listToReturn
    }

    /**
     * Looks the row up by case-insensitive field name. An unknown name changes nothing but still
     * republishes the state. No dirty flag is touched here.
     */
    fun updateInputValue(fieldName: String, inputValue: String, displayValue: String) {
        val item = listOfFitnessData?.firstOrNull {
            it.trackerField?.fieldName?.lowercase() == fieldName.lowercase()
        }
        if (item != null) {
            item.inputValue = GetTrackerEntriesResponseDataValue(
                    displayValue = displayValue,
                    fieldName = fieldName,
                    value = inputValue
            )
            // Adding and removing the item notifies observers of the state list
            listOfFitnessData?.add(item)
            listOfFitnessData?.let { it.removeAt(it.lastIndex) }
        }
        updateUIState()
    }

    /**
    Special case for automatic population of data.
    Must update validation text
     */
    internal fun changeValueForAutoPopulate(fieldName: String, inputValue: String, displayValue: String) {
        // Like updateInputValue, but it also reruns validation from the tracker definition. It
        // publishes state only through updateValidationResult, so a field without validations is
        // changed without calling updateUIState.
        val item = listOfFitnessData?.firstOrNull {
            it.trackerField?.fieldName?.lowercase() == fieldName.lowercase()
        }
        if (item != null) {
            item.inputValue = GetTrackerEntriesResponseDataValue(
                    displayValue = displayValue,
                    fieldName = fieldName,
                    value = inputValue
            )
            listOfFitnessData?.add(item)
            listOfFitnessData?.let { it.removeAt(it.lastIndex) }

            val fieldValidations = tracker?.data?.trackerFields?.firstOrNull {
                it.fieldName.lowercase() == fieldName.lowercase()
            }?.fieldValidations

            if (fieldValidations != null) {
                val validationResult = ValidationHelper.validate(inputValue, fieldValidations)
                // The lowercased name still finds the row, because updateValidationResult compares
                // names case-insensitively.
                updateValidationResult(fieldName.lowercase(), validationResult)
            }

        }
    }

    /**
     * Stores the result on the row, then re-adds and removes the row to notify state-list
     * observers. An unknown field name leaves the list as it is.
     */
    fun updateValidationResult(fieldName: String, validationResult: ValidationResult) {
        val item = listOfFitnessData?.firstOrNull {
            it.trackerField?.fieldName?.lowercase() == fieldName.lowercase()
        }
        if (item != null) {
            item.validationResult = validationResult
            listOfFitnessData?.add(item)
            listOfFitnessData?.let { it.removeAt(it.lastIndex) }
        }

        updateUIState()
    }

    /**
     * Derives other fields only when exactly one of duration or distance is filled and steps and
     * calories are empty; the tracker definition must also be loaded. Any other combination only
     * republishes state.
     */
    fun calculateFields() {
        val distanceFieldData = listOfFitnessData?.firstOrNull { it.trackerField?.fieldName?.lowercase() == "distance" }
        val durationInput = listOfFitnessData?.firstOrNull { it.trackerField?.fieldName?.lowercase() == "duration" }?.inputValue?.value
        val caloriesInput = listOfFitnessData?.firstOrNull { it.trackerField?.fieldName?.lowercase() == "calories" }?.inputValue?.value
        val stepsInput = listOfFitnessData?.firstOrNull { it.trackerField?.fieldName?.lowercase() == "steps" }?.inputValue?.value
        val distanceInput = listOfFitnessData?.firstOrNull { it.trackerField?.fieldName?.lowercase() == "distance" }?.inputValue?.value

        // Example: duration "30" with every other field empty sets calcDurationOnly, while
        // duration "30" plus distance "2" sets neither flag.
        val calcDurationOnly = (!durationInput.isNullOrEmpty() && caloriesInput.isNullOrEmpty() && stepsInput.isNullOrEmpty() && distanceInput.isNullOrEmpty())
        val calcDistanceOnly = (!distanceInput.isNullOrEmpty() && caloriesInput.isNullOrEmpty() && stepsInput.isNullOrEmpty() && durationInput.isNullOrEmpty())

        if (calcDurationOnly || calcDistanceOnly) {
            val trackerfields = tracker?.data?.trackerFields
            if (trackerfields != null) {
                if (calcDurationOnly) {
                    onDurationChangeLoseFocus(trackerfields)
                }
                if (distanceFieldData != null && calcDistanceOnly) {
                    onDistanceChangeLoseFocus(trackerfields)
                }
            }
        }

        updateUIState()
    }

    /**
     * Reads duration and the intensity display text and derives MET. When the intensity options
     * carry a positive speed, it also derives distance and steps, and then it always asks for
     * calories. Any exception, such as a duration that cannot become a Float, is only logged.
     */
    fun onDurationChangeLoseFocus(trackerFields: ArrayList<TrackerField>) {
        try {
            var duration = listOfFitnessData?.firstOrNull {
                it.trackerField?.fieldName?.lowercase() == "duration"
            }?.inputValue?.value ?: ""

            var intensity = listOfFitnessData?.firstOrNull {
                it.trackerField?.fieldName?.lowercase() == "intensity"
            }?.inputValue?.displayValue ?: ""

            if (duration.isNotEmpty()) {
                durationIsDirty = true
            }

            val intensityField = trackerFields.firstOrNull() {
                it.fieldName.lowercase() == "intensity"
            }

            // An intensity that cannot be resolved gives a MET of 0, which later yields 0
            // calories.
            val met = intensityField?.getMETFromDisplay(intensity)?.toFloat() ?: 0f

            duration = TrackerEntryDetailBaseDialogV3.getSingleDigitFloat(duration)
            val durationMinutes = duration.toFloat()
            val fieldOptions = intensityField?.fieldOptions
            // Only the first option's MPH is checked to decide whether this intensity field
            // carries speeds at all.
            if (!fieldOptions.isNullOrEmpty() && fieldOptions[0].MPH != null) {
                if (fieldOptions[0].MPH!! > 0f) {
                    val speed = intensityField?.getMPHFromDisplay(intensity)?.toFloat() ?: 0f

                    // Worked example: 30 minutes at 3 MPH gives 0.5 × 3 = 1.5 miles, then 1.5 ×
                    // 2000 = 3000 steps.
                    val distance = (durationMinutes / 60.0).toFloat() * speed
                    val convertedDistance = distance * 2000
                    val distanceInSteps = convertedDistance.toInt()

                    // The flag is set before the launch, so a second call made before the launched
                    // block runs cannot schedule another steps fill.
                    if (!stepsIsDirty) {
                        stepsIsDirty = true
                        uiScope.launch {
                            changeValueForAutoPopulate("steps", distanceInSteps.toString(), distanceInSteps.toString())
                        }
                    }
                    // Distance is passed in miles; _getDistanceForDuration converts it for
                    // kilometre users.
                    getDistanceForDuration(distance)
                }
            }

            // Calories are requested on every pass that gets this far, even when no speed is
            // available.
            getWeightInPounds(met, durationMinutes)
        } catch (e: Exception) {
            Timber.d("Error setting values onDurationChangeLoseFocus: ${e.message}")
        }
    }

    fun getDistanceForDuration(distanceInMiles: Float) {
        ioScope.launch {
            _getDistanceForDuration(distanceInMiles)
        }
    }

    /**
     * For kilometre users, 1.5 miles × 1.60934 ≈ 2.414 km, passed through getSingleDigitFloat
     * before filling. Other users get the miles value formatted the same way. A dirty distance is
     * left alone in both branches.
     */
    suspend fun _getDistanceForDuration(distanceInMiles: Float) {
        try {
            val authenticateResult = authenticateV3Repository.getAuthenticateResult()
            val units = authenticateResult?.data?.user?.userDetails?.preferredUnits?.distanceUnits

            if (units == "Kilometers") {
                if (!distanceIsDirty) {
                    distanceIsDirty = true
                    val formattedDistance = TrackerEntryDetailBaseDialogV3.getSingleDigitFloat((distanceInMiles * 1.60934).toFloat().toString())
                    uiScope.launch {
                        changeValueForAutoPopulate("distance", formattedDistance, formattedDistance)
                    }
                }
                return
            }

            if (!distanceIsDirty) {
                val formattedDistance = TrackerEntryDetailBaseDialogV3.getSingleDigitFloat(distanceInMiles.toString())
                distanceIsDirty = true
                uiScope.launch {
                    changeValueForAutoPopulate("distance", formattedDistance, formattedDistance)
                }
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting distance for duration: ${e.message}")
        }
    }

    fun getWeightInPounds(metValue: Float, duration: Float) {
        ioScope.launch {
            _getWeightInPounds(metValue, duration)
        }
    }

    /**
     * Computes calories as MET × (weight / 2.2) × hours. A missing weight becomes 0 and gives 0
     * calories.
     */
    suspend fun _getWeightInPounds(metValue: Float, duration: Float) {
        try {
            val authenticateResult = authenticateV3Repository.getAuthenticateResult()
            val weight = authenticateResult?.data?.user?.userDetails?.weight ?: 0f
            val units = authenticateResult?.data?.user?.userDetails?.preferredUnits?.weightUnits

            // Kilogram weights are first turned into pounds, then divided by 2.2 again. Example:
            // 70 kg → 154.32 → 70.15, and with MET 4 for 30 minutes, 4 × 70.15 × 0.5 ≈ 140.3,
            // truncated to 140.
            if (units == "Kilograms") {
                val myWeight = (weight * 2.20462).toFloat()
                val hours = metValue * (myWeight / 2.2) * (duration / 60)
                val weightInPounds = hours.toInt()

                if (!caloriesIsDirty) {
                    caloriesIsDirty = true
                    uiScope.launch {
                        changeValueForAutoPopulate("calories", weightInPounds.toString(), weightInPounds.toString())
                    }
                }
                return
            }

            // Any unit other than "Kilograms" treats weight as pounds. Example: 154 with MET 4 for
            // 30 minutes gives 4 × 70 × 0.5 = 140.
            val hours = metValue * (weight / 2.2) * (duration / 60)
            val weightInPounds = hours.toInt()
            if (!caloriesIsDirty) {
                caloriesIsDirty = true

                uiScope.launch {
                    changeValueForAutoPopulate("calories", weightInPounds.toString(), weightInPounds.toString())
                }
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting weight in pounds: ${e.message}")
        }
    }

    /**
     * Reads the distance display text rather than its value, and hands it with the intensity field
     * to getDistanceInMiles. Exceptions are only logged.
     */
    fun onDistanceChangeLoseFocus(trackerFields: ArrayList<TrackerField>) {
        try {
            val distance = listOfFitnessData?.firstOrNull {
                it.trackerField?.fieldName?.lowercase() == "distance"
            }?.inputValue?.displayValue ?: ""

            if (distance.isNotEmpty()) {
                distanceIsDirty = true
            }

            // This lookup compares the name exactly with "Intensity", while the row lookup below
            // ignores case.
            val intensityField = trackerFields.firstOrNull() {
                it.fieldName == "Intensity"
            }

            var intensity = listOfFitnessData?.firstOrNull {
                it.trackerField?.fieldName?.lowercase() == "intensity"
            }?.inputValue?.displayValue ?: ""

            val met = intensityField?.getMETFromDisplay(intensity)?.toFloat() ?: 0f
            getDistanceInMiles(distance, intensityField)
        } catch (e: Exception) {
            Timber.d("Error setting values onDistanceChangeLoseFocus: ${e.message}")
        }
    }

    fun getDistanceInMiles(distance: String, trackerField: TrackerField?) {
        ioScope.launch {
            _getDistanceInMiles(distance, trackerField)
        }
    }

    /**
     * distanceInMiles holds the entered number in the user's own units, and kilometre users get it
     * converted to miles first. Both branches then derive steps, and when intensity options carry
     * a positive speed they also derive duration and calories. An empty distance does nothing.
     */
    suspend fun _getDistanceInMiles(distance: String, trackerField: TrackerField?) {
        try {
            val authenticateResult = authenticateV3Repository.getAuthenticateResult()
            if (distance.isNotEmpty()) {

                val singleDigit = TrackerEntryDetailBaseDialogV3.getSingleDigitFloat(distance)
                val distanceInMiles = singleDigit.toFloat()
                val distanceUnits = authenticateResult?.data?.user?.userDetails?.preferredUnits?.distanceUnits
                if (distanceUnits == "Kilometers") {
                    // Example: 5 km × 0.621371 ≈ 3.107 miles, and × 2000 ≈ 6213 steps after
                    // truncation.
                    val miles = (distanceInMiles * 0.621371).toFloat()
                    val convertedDistance = miles * 2000
                    val distanceInSteps = convertedDistance.toInt()

                    if (!stepsIsDirty) {
                        stepsIsDirty = true
                        uiScope.launch {
                            changeValueForAutoPopulate("steps", distanceInSteps.toString(), distanceInSteps.toString())
                        }
                    }
                    val fieldOptions = trackerField?.fieldOptions
                    if (!fieldOptions.isNullOrEmpty() && fieldOptions[0].MPH != null) {
                        if (fieldOptions[0].MPH!! > 0f) {
                            var standardIntensity = listOfFitnessData?.firstOrNull {
                                it.trackerField?.fieldName?.lowercase() == "intensity"
                            }?.inputValue?.displayValue ?: ""
                            // A null speed skips both the duration and the calorie calculation.
                            val speed = trackerField?.getMPHFromDisplay(standardIntensity)?.toFloat()
                            if (speed != null) {
                                // At 3 MPH, 3.107 miles takes about 1.036 hours, or 62.1 minutes.
                                // That fills duration if it is not dirty and also feeds the
                                // calorie calculation.
                                val timeInHours: Float = miles / speed
                                val timeInMinutes = timeInHours * 60
                                if (!durationIsDirty) {
                                    uiScope.launch {
                                        val minutes = TrackerEntryDetailBaseDialogV3.getSingleDigitFloat(timeInMinutes.toString())
                                        changeValueForAutoPopulate("duration", minutes, minutes)
                                    }
                                }
                                val met = trackerField?.getMETFromDisplay(standardIntensity)?.toFloat() ?: 0f
                                getWeightInPounds(met, timeInMinutes)
                            }
                        }
                    }
                    return
                }

                // For users in miles, 2 miles × 2000 = 4000 steps.
                val convertedDistance = distanceInMiles * 2000
                val distanceInSteps = convertedDistance.toInt()

                if (!stepsIsDirty) {
                    stepsIsDirty = true
                    uiScope.launch {
                        changeValueForAutoPopulate("steps", distanceInSteps.toString(), distanceInSteps.toString())
                    }
                }
                val fieldOptions = trackerField?.fieldOptions
                if (!fieldOptions.isNullOrEmpty() && fieldOptions[0].MPH != null) {
                    if (fieldOptions[0].MPH!! > 0f) {
                        var standardIntensity = listOfFitnessData?.firstOrNull {
                            it.trackerField?.fieldName?.lowercase() == "intensity"
                        }?.inputValue?.displayValue ?: ""
                        val speed = trackerField?.getMPHFromDisplay(standardIntensity)?.toFloat()
                        if (speed != null) {
                            val timeInHours: Float = distanceInMiles / speed
                            val timeInMinutes = timeInHours * 60
                            if (!durationIsDirty) {
                                uiScope.launch {
                                    val minutes = TrackerEntryDetailBaseDialogV3.getSingleDigitFloat(timeInMinutes.toString())
                                    changeValueForAutoPopulate("duration", minutes, minutes)
                                }
                            }
                            val met = trackerField?.getMETFromDisplay(standardIntensity)?.toFloat() ?: 0f
                            getWeightInPounds(met, timeInMinutes)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting distance in miles: ${e.message}")
        }
    }

    /**
     * Returns whatever PopularFitnessHelper holds for the challenge, which setPopularFitnessType
     * updates on each submit or update.
     */
    fun getPopularFitnessList(challengeId: String): ArrayList<String> {
        return PopularFitnessHelper.getPopularFitnessType(appDataRepository, challengeId)
    }
}
