/*
 * Renders the fitness tracker bottom sheet: the entry composable reads a TrackerBottomSheetState
 * and, by its currentFitnessScreen, shows either the day's entries, a tracker picker or an edit
 * form, passing the caller's callbacks down unchanged. It keeps a local edited value that day
 * navigation and sheet disposal reset. The smaller composables render parts of these screens: a
 * delete link, a read-only line that labels an entry by its source, and a counter editor. The
 * counter editor validates a user-edited value and enables its Track/Update button only when the
 * value differs from the saved one and passes validation. The previews render sample entries built
 * from fixed values.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.FieldValidation
import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerOption
import com.cylarix.cylarix.network3.TrackerEntrySource
import com.cylarix.cylarix.network3.TrackerEntryTypeEnum
import com.cylarix.cylarix.view5.ValidationHelper2
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.FitnessScreen
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.IncDec
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.IncDecButton
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.CountInput
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.TrackerBottomSheetState
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIcon
import com.cylarix.cylarix.view5.redesign.GenericErrorMessage
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

import java.time.LocalDate

import timber.log.Timber

/**
 * Composable for the whole fitness sheet; with no current date it shows only the generic error,
 * otherwise it branches on the current fitness screen and sends every user action back through the
 * callback parameters.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TrackerModalComponentFitnessEntry(
    bottomSheetState: ModalBottomSheetState,
    playTrackAnimation: Boolean,
    onPreviousDayPressed: () -> Unit,
    onNextDayPressed: () -> Unit,
    trackerBottomSheetState: TrackerBottomSheetState,
    deleteTrackerEntry: (trackerId: String) -> Unit,
    onDismissBottomSheet: () -> Unit,
    clickNewEntry: () -> Unit,
    // Screen 2
    selectTracker: (selectedTracker: SimpleFitnessTrackerOption) -> Unit,
    selectedTracker: () -> Unit,
    clickEditFitnessEntry: (trackerEntry: SimpleFitnessTrackerEntry, tracker: SimpleFitnessTrackerOption) -> Unit,
    // Screen 3
    createFitnessTrackerEntry: (dateTime: LocalDate, value: Float) -> Unit,
    updateFitnessTrackerEntry: (trackerEntry: SimpleFitnessTrackerEntry, value: Float) -> Unit,

    ) {
    // Returns early with the error view, so none of the screens below is composed; the non-null
    // assertion a few lines down reads the same property after this check.
    trackerBottomSheetState.currentDate ?: return GenericErrorMessage()
    // Only the display screen gets this flag; an entry counts as auto or coach managed if either
    // flag is set.
    val isAutoOrCoachManaged = trackerBottomSheetState.isAuto || trackerBottomSheetState.isCoachManaged

    val currentDate = trackerBottomSheetState.currentDate!!


    // 1. Clear out the edited user value in case you swiped left to a day you had edited
    var editedUserValue by remember { mutableStateOf<Int?>(null) }

    // 2. Reset the edited value and notify the caller when the sheet leaves composition
    if (bottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
        // The effect is only in composition while the sheet is not Hidden, and Unit keys it so it
        // is set up once; when the sheet becomes Hidden the if drops it, and onDispose clears the
        // edited value and calls the dismiss callback. It also fires if this whole composable
        // leaves composition while the sheet is still showing.
        DisposableEffect(Unit) {
            onDispose {
                editedUserValue = null
                onDismissBottomSheet()
            }
        }
    }

    // Wrapped so that moving to another day always drops the edited value before the caller
    // changes the date.
    val onPreviousDayPressedLocal: () -> Unit = {
        editedUserValue = null
        onPreviousDayPressed()

    }

    val onNextDayPressedLocal: () -> Unit = {
        editedUserValue = null
        onNextDayPressed()
    }


    val otherValues = trackerBottomSheetState.currentDateOtherFitnessTrackerEntries
    val userValues = trackerBottomSheetState.currentDateUserFitnessTrackerEntries
    // True only when both lists are null or empty, e.g. other entries empty and user entries null
    // gives true, while a single entry in either list gives false.
    val noOtherAndUserValues = when {
        otherValues.isNullOrEmpty() && userValues.isNullOrEmpty() -> true
        else -> false
    }
    Column() {
        // Capitalized units go only to the display screen; the edit screen below gets the raw
        // unitName.
        val units = trackerBottomSheetState.unitName.capitalize()
        // Screens not matched below render nothing inside the Column.
        when (trackerBottomSheetState.currentFitnessScreen) {
            FitnessScreen.Screen1DisplayData -> {

                // Null entry lists are swapped for new empty ArrayLists so the display screen
                // always gets lists to iterate.
                FitnessDisplayData(
                    playTrackAnimation,
                    noOtherAndUserValues,
                    currentDate,
                    trackerBottomSheetState,
                    otherValues ?: ArrayList<SimpleFitnessTrackerEntry>(),
                    userValues ?: ArrayList<SimpleFitnessTrackerEntry>(),
                    units,
                    isAutoOrCoachManaged,
                    clickNewEntry,
                    onPreviousDayPressedLocal,
                    onNextDayPressedLocal,
                    clickEditFitnessEntry
                )
            }
            FitnessScreen.Screen2SelectTracker -> {
                val trackers = trackerBottomSheetState.simpleFitnessTrackerOptions
                val selectedFitnessTracker = trackerBottomSheetState.selectedFitnessTracker
                // The picker needs both a non-empty option list and an existing selection; missing
                // either shows the error view instead.
                if (trackers.isNullOrEmpty() || selectedFitnessTracker == null) {
                    GenericErrorMessage()
                } else {
                    TrackerSelecter(
                        currentDate,
                        selectedFitnessTracker,
                        selectTracker,
                        selectedTracker,
                        trackers,
                        trackerBottomSheetState.popularOptions,

                        )
                }
            }
            FitnessScreen.Screen3EditData -> {
                val selectedFitnessTracker = trackerBottomSheetState.selectedFitnessTracker
                // The icon null check lets trackerIcon be passed as non-null to EditFitness; a
                // selection without an icon falls to the error view.
                if (selectedFitnessTracker != null && selectedFitnessTracker.trackerIcon != null) {

                    EditFitness(
                        currentDate,
                        selectedFitnessTracker.trackerIcon,
                        selectedFitnessTracker.trackerName,
                        trackerBottomSheetState.unitName,
                        trackerBottomSheetState.selectedFitnessTrackerValidations,
                        trackerBottomSheetState.currentDateUserEditFitnessTrackerValue,
                        createFitnessTrackerEntry,
                        deleteTrackerEntry,
                        updateFitnessTrackerEntry
                    )
                } else {
                    GenericErrorMessage()
                }
            }


            else -> {}
        }
    }
}


/**
 * Uses the id "id" so the entry passes the id check in FitnessDeleteEntry and the delete link is
 * drawn.
 */
@Preview()
@Composable
fun FitnessDeleteEntryPreview() {
    val date = LocalDate.now()
    val type = TrackerEntryTypeEnum.Count
    val source = TrackerEntrySource.Coach
    val icon = FA_ICON_MONO.Fitness_Dumbbell
    val tracker = SimpleFitnessTrackerOption(
        id = "",
        trackerName = "",
        trackerIcon = icon,
        trackerFieldName = "",

        )
    FitnessDeleteEntry(
        SimpleFitnessTrackerEntry(
            id = "id",
            date = date,
            type = type,
            source = source,
            value = 7f,
            tracker = tracker
        ), deleteTrackerEntry = {}
    )
}

@Composable
fun FitnessDeleteEntry(
    currentDateUserCountTrackerEntry: SimpleFitnessTrackerEntry?,
    deleteTrackerEntry: (trackerEntryId: String) -> Unit,
) {
    // Draws nothing when there is no entry or its id is null or empty, so a delete can only be
    // requested for an entry that has an id.
    if (currentDateUserCountTrackerEntry == null || currentDateUserCountTrackerEntry.id.isNullOrEmpty()) return
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.tracking_delete_entry),
            modifier = Modifier.clickable {
                // Only the entry's id is handed to the callback, not the entry itself.
                deleteTrackerEntry(currentDateUserCountTrackerEntry.id)
            },
            color = WRTheme.colors.error,
            style = WRTheme.WRTypography.labelLarge
        )
    }
}


@Preview()
@Composable
fun FitnessReadOnlyEntryPreview() {
    val date = LocalDate.now()
    val type = TrackerEntryTypeEnum.Fitness
    val source = TrackerEntrySource.Coach
    val icon = FA_ICON_MONO.Fitness_Dumbbell
    val tracker = SimpleFitnessTrackerOption(
        id = "id",
        trackerName = "Run",
        trackerIcon = icon,
        trackerFieldName = "Distance",

        )
    // With the Coach source and value 7f this shows the UserCheck icon and the coach label
    // followed by "7.0 Pretzels".
    FitnessReadOnlyEntry(
        SimpleFitnessTrackerEntry(
            id = "id",
            date = date,
            type = type,
            source = source,
            value = 7f,
            tracker = tracker
        ), "Pretzels"
    )
}

/**
 * Shows one read-only entry as an icon and a text line, both chosen by where the entry came from.
 */
@Composable
fun FitnessReadOnlyEntry(readOnlyEntry: SimpleFitnessTrackerEntry, units: String) {
    // With no else branch this when expression has to cover every TrackerEntrySource value, so a
    // new source must be given an icon here and a label below.
    val icon = when (readOnlyEntry.source) {
        TrackerEntrySource.Coach -> FA_ICON_REGULAR.UserCheck
        TrackerEntrySource.Device -> FA_ICON_REGULAR.WatchFitness
        TrackerEntrySource.UploadFile -> FA_ICON_REGULAR.FileCheck
        TrackerEntrySource.Normal -> FA_ICON_REGULAR.User
    }
    val source = when (readOnlyEntry.source) {
        TrackerEntrySource.Coach -> "${stringResource(R.string.tracking_source_coach)}"
        TrackerEntrySource.Device -> "${stringResource(R.string.tracking_source_device)}"
        TrackerEntrySource.UploadFile -> "${stringResource(R.string.tracking_source_file_upload)}"
        // Normal entries get no source label, so their line starts with a space.
        TrackerEntrySource.Normal -> ""
    }
    // The Float value is printed with its decimal, e.g. a Device entry of 7f with units "km" reads
    // "<device label> 7.0 km".
    val prefix = "$source ${readOnlyEntry.value} $units"

    // The fixed 320dp width keeps every read-only row the same size whatever the text length.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .width(320.dp)
            .background(color = WRTheme.colors.surfaceAccent)
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),

        ) {
        FAIcon(
            regular = icon,
            color = WRTheme.colors.primary,
            fontSize = 20.sp
        )
        Text(
            text = prefix,
            textAlign = TextAlign.Center,
            style = WRTheme.WRTypography.labelLarge,
            modifier = Modifier.padding(start = 8.dp)

        )
    }
}

//region Editable fitness
@Composable
fun EditableUserFitness(
    userCountValue: Int?,
    units: String,
    currentDate: LocalDate,
    // For validation
    fieldValidations: ArrayList<FieldValidation>?,
    editedUserValue: Int?,
    trackerEntryId: String?,
    updateEditedUserValue: (value: String) -> Unit,
    updateUIOnTrack: (value: Int) -> Unit,
    deleteTrackerEntry: (id: String) -> Unit,
) {

    // Without validation rules the whole editor is skipped, including the Track/Update button and
    // delete link.
    fieldValidations ?: return
    // The shown value prefers the edited value, then the saved one, then 0, e.g. edited null and
    // saved 5 shows 5.
    var inputValue = editedUserValue ?: userCountValue ?: 0
    
    var isError: Boolean
    var errorMessage: String?=""
    // Validation runs only after the user has edited, so an unedited saved value never shows an
    // error even if it would fail the rules.
    if(editedUserValue!=null){
        val validateResult = ValidationHelper2.validate(inputValue.toString(), fieldValidations)
        errorMessage = validateResult.errorMessage
        isError = !validateResult.passed
    }  else {
        isError=false
    }

    // These debug logs are written on every recomposition of the editor.
    Timber.d("-- editedUserValue: $editedUserValue")
    Timber.d("-- userCountValue: $userCountValue")
    Timber.d("-- isError: $isError")

    // Counts as edited only when a new value exists and differs from the saved one; with no saved
    // value an edit to 0 does not count. E.g. saved null and edited 0 gives false, saved 3 and
    // edited 3 gives false, saved null and edited 2 gives true.
    val edited = editedUserValue != null  && userCountValue != editedUserValue && (userCountValue != null || editedUserValue != 0)
    val enabled = edited && !isError
    Timber.d("-- edited: $edited")
    Timber.d("-- enabled: $enabled")

    // Steps down from the edited value if there is one, otherwise from the saved value, and never
    // goes below 0; with neither value it does nothing.
    fun onDecrementPressed() {
        when {
            editedUserValue != null -> {
                if (editedUserValue > 0) {
                    val input = editedUserValue - 1
                    updateEditedUserValue(input.toString())
                }
            }
            userCountValue != null -> {
                if (userCountValue > 0) {
                    val input = userCountValue - 1
                    updateEditedUserValue(input.toString())
                }
            }
        }
    }

    // Steps up from the edited or saved value; with neither it starts at 1. Values go out as
    // strings through the same callback the text input uses.
    fun onIncrementPressed() {
        when {
            editedUserValue != null -> {
                val input = editedUserValue + 1
                updateEditedUserValue(input.toString())
            }
            userCountValue != null -> {
                val input = userCountValue + 1
                updateEditedUserValue(input.toString())
            }
            else -> {
                updateEditedUserValue("1")
            }
        }
    }


    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Decrement is disabled whenever the shown value is 0, matching the lower bound in
            // onDecrementPressed.
            IncDecButton(inputValue != 0, IncDec.Decrement, ::onDecrementPressed)

            CountInput(
                updateValue = updateEditedUserValue,
                displayValue = inputValue,
                isError = isError
            )
            IncDecButton(true, IncDec.Increment, ::onIncrementPressed)

        }

        // Units
        androidx.compose.material.Text(text = units, modifier = Modifier.padding(vertical = 8.dp))

        // Validation warning
        androidx.compose.animation.AnimatedVisibility(
            visible = isError,
            exit = fadeOut(
                animationSpec = tween(1000)
            )
        ) {
            // The validator may return no message, in which case the error area stays empty even
            // though isError is true; when the error clears, the message fades out over 1000 ms.
            errorMessage?.let { Text(it, color = WRTheme.colors.error) }
        }

        // Track or Update
        Row(
            modifier = Modifier
                .width(247.dp)
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label depends on whether a saved value exists, not on the entry id: Update when
            // there is a saved value, Track otherwise.
            val labelId =
                if (userCountValue != null) R.string.general_update else R.string.general_track
            val label = stringResource(labelId)
            // Only an enabled button gets an action; it submits the shown value, and any exception
            // thrown by the callback is caught and logged rather than passed on.
            if(enabled) {
                WRButton(label, color = WRColor.primary, style = WRButtonStyle.Filled, state = WRButtonState.Normal, width = WRButtonWidth.FullWidth, action = { try
                    { updateUIOnTrack(inputValue) }   catch(e: Exception){
                       Timber.d( "Invalid")
                    }} )
            } else {
                WRButton(label = label, color = WRColor.primary, style = WRButtonStyle.Filled, state = WRButtonState.Disabled, width = WRButtonWidth.FullWidth)
            }


        }

        // The delete link appears only when there is a non-empty entry id to pass to the delete
        // callback.
        if (!trackerEntryId.isNullOrEmpty()) {
            Text(
                stringResource(R.string.tracking_delete_entry),
                modifier = Modifier.clickable {
                    deleteTrackerEntry(trackerEntryId)
                },
                color = Color(0xFF8F4A4E),
                style = WRTheme.WRTypography.labelLarge
            )
        }

    }
}


//endregion
