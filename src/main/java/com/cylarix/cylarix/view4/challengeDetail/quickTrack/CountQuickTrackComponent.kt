/*
 * Draws the quick-track panel for one day of a count tracker, plus the small composables and
 * parsing helpers it uses. NewCountTrackingSection keeps the chosen date and the edit state. It
 * gets that day's entries from NewTrackerHelper and sorts them with getTrackerEntryScenario into
 * None, OneUser, OneReadOnly, OneEach or Multi. That scenario decides whether ReadOnlyCount,
 * EditableUserCount2, AdditionalEntryComponent or MultiEntry is shown. Every edit from the text
 * field or the plus and minus buttons goes back through updateEditedUserValue, which parses it
 * with displayStringToInt. Tracking calls the helper's setValue and then updateUIOnTrack, and
 * changing the date resets all per-day state.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.util2.ValidationHelper
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.WideBrandingColorButton
import com.cylarix.cylarix.view4.WideBrandingColorButtonDisabled
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.CountTrackerHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper

import java.time.LocalDate
import java.util.ArrayList

import timber.log.Timber

/**
 * Maps an entry's source string to a ReadOnlyEntrySource, ignoring case, so "BiometricUpload" and
 * "biometricupload" both give Upload. Profile, SMS and user entries count as User, coach entries
 * as Coach, tracker feeds as Upload, and any other string becomes Unknown. No input here yields
 * Device.
 */
fun getSource(source: String): ReadOnlyEntrySource {
    return when (source.lowercase()) {
        "healthprofile" -> ReadOnlyEntrySource.User
        "sms" -> ReadOnlyEntrySource.User
        "coach" -> ReadOnlyEntrySource.Coach
        "biometricupload" -> ReadOnlyEntrySource.Upload
        "userentry" -> ReadOnlyEntrySource.User
        "trackerfeed" -> ReadOnlyEntrySource.Upload
        else -> ReadOnlyEntrySource.Unknown
    }
}

/**
 * Sorts one day's entries into a scenario that tells NewCountTrackingSection which controls to
 * draw. The result carries at most one editable user entry and one read-only entry. Only the first
 * item of each entry's values list is read, and a null value becomes an empty string. Any
 * exception, such as an empty values list or a null source on a read-only entry, makes the whole
 * day report None.
 */
fun getTrackerEntryScenario(entries: List<GetTrackerEntriesResponseData>?): GetTrackerEntryScenarioResult {
    try {
        // Null and empty lists are treated alike, so the counter starts from nothing.
        if (entries == null || entries.size == 0) {
            return GetTrackerEntryScenarioResult(TrackerEntryScenario.None)
        } else if (entries.size == 1) {
            val entry = entries[0]
            // With one entry, the split is an exact, case-sensitive match on the source
            // "UserEntry", while the two-entry branch below asks isReadOnly(). A single entry with
            // any other source, including "userentry", is shown read-only.
            if (entry.source == "UserEntry") {
                return GetTrackerEntryScenarioResult(
                    TrackerEntryScenario.OneUser, UserEntry(
                        entry.id, entry.values[0].value ?: ""
                    )
                )
            } else {
                // The user-entry slot is null here, so callers reading userEntry?.id in this
                // scenario get null.
                return GetTrackerEntryScenarioResult(
                    TrackerEntryScenario.OneReadOnly, null, ReadOnlyEntry(
                        entry.values[0].value ?: "", getSource(entry.source!!)
                    )
                )
            }
        } else if (entries.size == 2) {
            // Two entries become OneEach only when isReadOnly() splits them one and one. If both
            // are read-only, readOnlyEntry ends as entry2 and userEntry as null. If both are user
            // entries, readOnlyEntry stays null. Either way the day falls to Multi.
            val entry1 = entries[0]
            val entry2 = entries[1]
            var readOnlyEntry: GetTrackerEntriesResponseData? =
                if (entry1.isReadOnly()) entry1 else null;
            readOnlyEntry = if (entry2.isReadOnly()) entry2 else readOnlyEntry
            var userEntry = if (entry1.isReadOnly()) null else entry1;
            userEntry = if (entry2.isReadOnly()) userEntry else entry2;
            return if (readOnlyEntry != null && userEntry != null) {
                GetTrackerEntryScenarioResult(
                    TrackerEntryScenario.OneEach, UserEntry(
                        userEntry.id, userEntry.values[0].value ?: ""
                    ), ReadOnlyEntry(
                        readOnlyEntry.values[0].value ?: "", getSource(readOnlyEntry.source!!)
                    )
                )
            } else GetTrackerEntryScenarioResult((TrackerEntryScenario.Multi))
        } else {
            // Three or more entries are never split, so the panel only shows the Multi message.
            return GetTrackerEntryScenarioResult(
                TrackerEntryScenario.Multi
            )
        }
    } catch (e: java.lang.Exception) {
        return GetTrackerEntryScenarioResult(TrackerEntryScenario.None)
    }
}

/**
 * Parses a count held as text, and anything toInt rejects becomes 0 after a debug log. For
 * example, "7" gives 7 and "-2" gives -2. Both "" and "4a" give 0, and "2147483648" overflows Int
 * and also gives 0.
 */
fun displayStringToInt(value: String): Int {
    try {
        return value.toInt()
    }
    catch(e: java.lang.Exception) {
        Timber.d("Error: string to int")
        return 0
    }
}

@Composable
@Preview
fun AdditionalEntryComponentPreview() {
    // Preview with a click handler that does nothing.
    AdditionalEntryComponent(enableShowAdditionalEntry = { })
}

/**
 * Full-width tappable row with a plus icon and an "Additional Entry" label. Tapping it calls
 * enableShowAdditionalEntry, which in NewCountTrackingSection shows the editable counter under a
 * read-only value.
 */
@Composable
fun AdditionalEntryComponent(enableShowAdditionalEntry: () -> Unit) {

    // clickable comes before both paddings, so the tap target also covers the outer 34 dp side
    // margins. The border is drawn between the outer and inner padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { enableShowAdditionalEntry() }
            .padding(horizontal = 34.dp, vertical = 8.dp)
            .border(
                1.dp, Color.LightGray,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.Filled.Add,
            "Checkbox",
            Modifier.size(28.dp),
            Color.DarkGray
        )
        Text(
            "Additional Entry", modifier = Modifier.padding(start = 8.dp)
        )
    }
}

/**
 * Quick-track panel for one day of a count tracker. The chosen date and the edit state are kept in
 * remembered state. The day's scenario is worked out again from trackerEntries on each
 * recomposition and picks the controls to show. Tracking writes through quickTrackHelper.setValue
 * and then calls refreshData.
 */
@Composable
fun NewCountTrackingSection(
    programStartDate: String,
    tracker: Tracker,
    quickTrackHelper: CountTrackerHelper,
    isCoachOnly: Boolean,
    isDisableTracking: Boolean,
    trackerStub: TrackerStub,
    refreshData: () -> Unit,
    trackerEntries: ArrayList<GetTrackerEntriesResponseData>,
    programTypeEnum: V3Program.TypeEnum,
    isProgressTabFullyLoaded: Boolean
) {
    // newTracker is the same object as quickTrackHelper, and its setValue is handed to each
    // counter.
    val newTracker =
        quickTrackHelper
    // The panel opens on today's date and moves one day per arrow press. The date survives
    // recomposition because it is remembered.
    var currentDate by remember { mutableStateOf(LocalDate.now()) }
    // The value the user has typed or stepped to but not yet tracked. Null means untouched, which
    // also keeps validation errors hidden in EditableUserCount2.
    var editedUserValue: Int? by remember { mutableStateOf(null) }
    val updateEditedUserValue = { value: String ->
        editedUserValue = displayStringToInt(value)

    }
    // The saved user count for the day as this panel last knew it. Null means it still has to be
    // derived from the day's scenario below.
    var userCountValue: Int? by remember { mutableStateOf(null) }
    // Passed to QuickTrackDateComponent. It is set after a successful track and cleared on a date
    // change.
    var playTrackAnimation by remember {
        mutableStateOf(false)
    }

    // Only the OneReadOnly branch reads this flag, where it swaps the Additional Entry button for
    // the counter.
    var showAdditionalEntry: Boolean by remember{ mutableStateOf(false) }
    var enableShowAdditionalEntry = {
        showAdditionalEntry = true
    }

    // Computed on each recomposition from the entries NewTrackerHelper.getCountValueByDate2
    // returns for currentDate. A new date therefore gives a new scenario straight away.
    val trackerEntryScenario = getTrackerEntryScenario(
        NewTrackerHelper.getCountValueByDate2(
            trackerEntries,
            currentDate
        )
    )

    // Clears all per-day state so values edited or tracked on one date don't carry over to
    // another. Both arrow handlers run it before moving the date.
    val onDateChanged = {
        showAdditionalEntry = false
        editedUserValue = null
        userCountValue = null
        playTrackAnimation = false
    }

    val onPreviousDayPressed = {
        onDateChanged()
        currentDate = currentDate.minusDays(1)
    }

    val onNextDayPressed = {
        onDateChanged()
        currentDate = currentDate.plusDays(1)
    }

    // The saved count is derived only while it is null. For example, a OneUser day whose entry
    // value is "5" sets userCountValue to 5, and the counter shows 5. Once set, it is kept, so a
    // count that was just tracked isn't replaced by entries loaded before the refresh.
    // onDateChanged sets it back to null so the next day is derived fresh. For None, OneReadOnly
    // and Multi it stays null.
    if (userCountValue == null) {
        userCountValue = when (trackerEntryScenario.scenario) {
            TrackerEntryScenario.None -> null
            TrackerEntryScenario.OneUser -> displayStringToInt(trackerEntryScenario.userEntry!!.value)
            TrackerEntryScenario.OneReadOnly -> null
            TrackerEntryScenario.OneEach -> displayStringToInt(trackerEntryScenario.userEntry!!.value)
            TrackerEntryScenario.Multi -> null
        }
    }

    // Runs after setValue returns. Setting both values to the tracked number makes them equal,
    // which disables the Track button until the next edit. It then starts the date animation,
    // calls refreshData and calls HomeRefreshHelper.setIsDirty.
    val updateUIOnTrack = { value: Int ->
        userCountValue = value
        editedUserValue = value
        playTrackAnimation = true
        refreshData()
        HomeRefreshHelper.setIsDirty()
    }



    // The helper's field name is used as the unit label under every count.
    val units = quickTrackHelper.getFieldName()

    Column(modifier = Modifier.padding(top = 10.dp)) {
        // The date row and controls are drawn only once the progress tab has fully loaded. Until
        // then, only the spinner below is shown in their place.
        if (isProgressTabFullyLoaded) {
            // The first argument tells the date component whether the day has any entry, and the
            // last is an empty string.
            QuickTrackDateComponent(
                (trackerEntryScenario.scenario != TrackerEntryScenario.None),
                playTrackAnimation,
                currentDate,
                programStartDate,
                tracker,
                newTracker,
                onPreviousDayPressed,
                onNextDayPressed,
                ""
            )

            when (trackerEntryScenario.scenario) {
                // No entry yet. Unless tracking is disabled, the counter is shown with a null
                // entry id and displays 0.
                TrackerEntryScenario.None -> {
                    if (!isDisableTracking) {
                        EditableUserCount2(
                            userCountValue = userCountValue,
                            units = units,
                            currentDate = currentDate,
                            setValue = newTracker::setValue,
                            fieldValidations = tracker.data.trackerFields[0].fieldValidations,
                            editedUserValue = editedUserValue,
                            trackerEntryId = null,
                            updateEditedUserValue = updateEditedUserValue,
                            updateUIOnTrack = updateUIOnTrack
                        )
                    }

                }
                TrackerEntryScenario.OneUser -> {
                    // show updateable entry
                    if (!isDisableTracking) {
                        // This entry's id goes to setValue along with the new count.
                        val userEntry = trackerEntryScenario.userEntry
                        EditableUserCount2(
                            userCountValue = userCountValue,
                            units = units,
                            currentDate = currentDate,
                            setValue = newTracker::setValue,
                            fieldValidations = tracker.data.trackerFields[0].fieldValidations,
                            editedUserValue = editedUserValue,
                            trackerEntryId = userEntry?.id,
                            updateEditedUserValue = updateEditedUserValue,
                            updateUIOnTrack = updateUIOnTrack
                        )
                    }

                }
                // A value from another source is shown read-only, and the user can add their own
                // value through the Additional Entry button. userEntry is always null in this
                // scenario, so the id passed to the counter is null.
                TrackerEntryScenario.OneReadOnly -> {
                    val readOnlyEntry = trackerEntryScenario.readOnlyEntry
                    readOnlyEntry?.let {
                        ReadOnlyCount(
                            displayValue = readOnlyEntry.value,
                            units = units,
                            source = readOnlyEntry.source
                        )
                    }
                    if (!isDisableTracking) {
                        if (showAdditionalEntry) {
                            EditableUserCount2(
                                userCountValue = userCountValue,
                                units = units,
                                currentDate = currentDate,
                                setValue = newTracker::setValue,
                                fieldValidations = tracker.data.trackerFields[0].fieldValidations,
                                editedUserValue = editedUserValue,
                                trackerEntryId = trackerEntryScenario.userEntry?.id,
                                updateEditedUserValue = updateEditedUserValue,
                                updateUIOnTrack = updateUIOnTrack
                            )
                        }
                        else {
                            AdditionalEntryComponent(enableShowAdditionalEntry)
                        }
                    }

                }
                TrackerEntryScenario.OneEach -> {
                    // show updateable entry
                    val readOnlyEntry = trackerEntryScenario.readOnlyEntry
                    // The read-only value and the counter for the user's entry are both drawn
                    // inside this let, so a null readOnlyEntry would hide both.
                    // getTrackerEntryScenario always fills readOnlyEntry for OneEach.
                    readOnlyEntry?.let {
                        ReadOnlyCount(
                            displayValue = readOnlyEntry.value,
                            units = units,
                            source = readOnlyEntry.source
                        )
                        EditableUserCount2(
                            userCountValue = userCountValue,
                            units = units,
                            currentDate = currentDate,
                            setValue = newTracker::setValue,
                            fieldValidations = tracker.data.trackerFields[0].fieldValidations,
                            editedUserValue = editedUserValue,
                            trackerEntryId = trackerEntryScenario.userEntry?.id,
                            updateEditedUserValue = updateEditedUserValue,
                            updateUIOnTrack = updateUIOnTrack
                        )
                    }
                }
                // Days with more entries than this panel can split get only a message and no
                // editor.
                TrackerEntryScenario.Multi -> {
                    // read message
                    MultiEntry()

                }
            }
        }

        // Spinner shown while the progress tab loads. It fades out over 100 ms once loading
        // finishes and the controls above appear.
        AnimatedVisibility(
            visible = !isProgressTabFullyLoaded,
            exit = fadeOut(animationSpec = tween(100))
        ) {
            OfflineComponent()
        }

        // The coach-only banner is added below the controls. The editors above are governed by
        // isDisableTracking, not by isCoachOnly.
        if (isCoachOnly) {
            OnlyCoach()
        }
        // The history section is shown in every state, including while loading, with
        // isMultiFitness fixed to false.
        TrackingHistorySection(
            programStartDate = programStartDate,
            isCoachOnly = isCoachOnly,
            isDisableTracking = isDisableTracking,
            trackerStub = trackerStub,
            isMultiFitness = false,
            programTypeEnum = programTypeEnum
        )
    }
}

@Composable
@Preview
fun OnlyCoachPreview() {
    OnlyCoach()
}

/**
 * Full-width grey banner with a fixed message.
 */
@Composable
fun OnlyCoach() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.LightGray)
            .padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = "Only coach can complete ")
    }
}

@Composable
@Preview
fun MultiEntryPreview() {
    MultiEntry()
}

/**
 * Message shown instead of any editor when getTrackerEntryScenario reports Multi.
 */
@Composable
fun MultiEntry() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "This days has multiple entries. ")
        Text(text = "Go to Tracking History to edit")
    }
}

@Composable
@Preview
fun ReadOnlyCountPreview1() {
    ReadOnlyCount(displayValue = "3", units = "Steps", source = ReadOnlyEntrySource.Device)
}

@Composable
@Preview
fun ReadOnlyCountPreview2() {
    ReadOnlyCount(displayValue = "3", units = "Steps", source = ReadOnlyEntrySource.Coach)
}

/**
 * Draws a count that can't be edited, with its unit and an icon for where it came from. If any
 * argument is null it draws nothing. User and Unknown sources get no icon, so the value sits
 * centred on its own.
 */
@Composable
fun ReadOnlyCount(displayValue: String?, units: String?, source: ReadOnlyEntrySource?) {
    if (displayValue == null || units == null || source == null) return
    val icon = when (source) {
        ReadOnlyEntrySource.Unknown -> null
        ReadOnlyEntrySource.User -> null
        ReadOnlyEntrySource.Device -> painterResource(id = R.drawable.svg_burger_devices3)
        ReadOnlyEntrySource.Upload -> painterResource(id = R.drawable.svg_upload_file)
        ReadOnlyEntrySource.Coach -> painterResource(id = R.drawable.svg_how_to_reg)
    }

    Row(
        modifier = Modifier
            .padding(top = 18.dp)
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        icon?.let {
            Icon(
                it, "Checkbox", Modifier
                    .padding(end = 14.dp)
                    .size(22.dp)
            )
        }

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                displayValue,
                style = CommonTextStyles.header2
            )
            Text(
                units,
                style = CommonTextStyles.medium,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}

/**
 * Stepper and text field for the user's own count on currentDate, plus validation and a Track
 * button. It keeps no state of its own. Every change goes out through updateEditedUserValue and
 * comes back as editedUserValue, and tracking calls setValue and then updateUIOnTrack. If
 * fieldValidations is null it draws nothing.
 */
@Composable
fun EditableUserCount2(
    userCountValue: Int?,
    units: String,
    currentDate: LocalDate,
    setValue: (date: LocalDate, value: Int, trackerEntryId: String?) -> Unit,
    fieldValidations: ArrayList<FieldValidations>?,
    editedUserValue: Int?,
    trackerEntryId: String?,
    updateEditedUserValue: (String) -> Unit,
    updateUIOnTrack: (Int) -> Unit
) {
    Timber.d("EditableUserCount2: " + trackerEntryId)
    if (fieldValidations == null) {
        return
    }

    // The edited value wins, then the saved value, then "0". For example, saved 5 with no edit
    // shows "5", and one plus press makes the edit 6, which shows "6".
    val displayValue = if (editedUserValue == null) {
        if (userCountValue == null) "0" else userCountValue.toString()
    } else {
        editedUserValue.toString()
    }

    // Validation runs only once the user has edited, so an untouched saved value never shows an
    // error. errorMessage comes from the validation result and may be null.
    var errorMessage: String? = ""
    var isError = false
    if (editedUserValue != null) {
        val validationResult = ValidationHelper.validate(displayValue, fieldValidations)
        isError = !validationResult.passed
        errorMessage = validationResult.errorMessage
    }

    // Steps down from the edited value, or from the saved one if nothing is edited, and never goes
    // below 0. With neither set, the press does nothing and the field keeps showing "0".
    val handleDecrement = {
        if (editedUserValue != null) {
            if (editedUserValue > 0) updateEditedUserValue((editedUserValue - 1).toString())
        } else if (userCountValue != null && userCountValue > 0) {
            updateEditedUserValue((userCountValue - 1).toString())
        }
    }

    // Steps up from the edited value, else from the saved one, else starts at 1. For example,
    // saved 3 with no edit gives 4.
    val handleIncrement = {
        if (editedUserValue != null) {
            updateEditedUserValue((editedUserValue + 1).toString())
        } else if (userCountValue != null) {
            updateEditedUserValue((userCountValue + 1).toString())
        } else {
            updateEditedUserValue("1")
        }
    }

    // Track is enabled only for a valid edit that differs from the saved count. An edit of 0 is
    // refused when there is no saved count. For example, saved null with an edit of 0 disables the
    // button. Saved 3 with an edit of 0 enables it if validation passes. Saved 5 with an edit of 5
    // disables it.
    val doShowTrackButton =
        editedUserValue != null && (userCountValue != editedUserValue) && (userCountValue != null || editedUserValue != 0) && !isError

    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {

        Row(
            modifier = Modifier.padding(top = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            IncDecButton(IncDec.Decrement, handleDecrement)

            // The field shows displayValue and sends each raw text change to
            // updateEditedUserValue, which parses it before it comes back.
            CountInput2(
                updateValue = updateEditedUserValue,
                displayValue = displayValue,
                isError = isError
            )

            IncDecButton(IncDec.Increment, handleIncrement)
        }

        Text(units, Modifier.padding(vertical = 8.dp))

        // The error text fades out over one second once validation passes again.
        AnimatedVisibility(
            visible = isError,
            exit = fadeOut(animationSpec = tween(1000))
        ) {
            errorMessage?.let {
                Text(
                    it,
                    color = Color.Red
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            if (doShowTrackButton) {
                WideBrandingColorButton(
                    text = stringResource(R.string.general_track),
                    enabled = true,
                    onClick = {
                        try {
                            // The button is only enabled when editedUserValue is set, so
                            // displayValue here is that value as text. A parse failure, or any
                            // exception thrown by setValue, is logged and skips updateUIOnTrack,
                            // so the edit stays unsaved on screen.
                            val newValue = displayValue.toInt()
                            setValue(currentDate, newValue, trackerEntryId)
                            updateUIOnTrack(newValue)
                        } catch (ex: Exception) {
                            Timber.d("Invalid")
                        }
                    })
            }
            else {
                WideBrandingColorButtonDisabled(text = stringResource(R.string.general_track))
            }
        }
    }
}

/**
 * Centred numeric text field for the count. It shows whatever displayValue the caller passes and
 * forwards each raw change. In NewCountTrackingSection that text is parsed by displayStringToInt.
 * Clearing the field therefore shows "0", and typing 2 after that 0 sends "02", which comes back
 * as 2.
 */
@Composable
fun CountInput2(updateValue: (String) -> Unit, displayValue: String, isError: Boolean) {
    val boxSize = 60.dp
    var itemPosition: Offset? = null
    val localFocusManager = LocalFocusManager.current

    // The error state shows only as a red border, and the TextField's own isError stays false.
    val strokeColor = if (isError) Color.Red else Color.Black

    Column() {

        val textStyle = CommonTextStyles.medium.copy(
            textAlign = TextAlign.Center,
        )

        // Indicator colours are transparent when focused and white when not. On the white
        // background the underline therefore doesn't show, and the border drawn in the modifier
        // outlines the field instead.
        val colors = TextFieldDefaults.textFieldColors(
            textColor = Color.Black,
            backgroundColor = Color.White,
            cursorColor = Color.Black,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.White,
            focusedLabelColor = Color.Black
        )

        val modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 10.dp)
            .width(90.dp)
            .height(boxSize)
            .border(
                0.5.dp, strokeColor,
                shape = RoundedCornerShape(4.dp)
            )
            .onGloballyPositioned { itemPosition = it.positionInRoot() }

        // Number keyboard with a Done action that clears focus from the field.
        TextField(
            value = displayValue,
            onValueChange = { newValue -> updateValue(newValue) },
            modifier = modifier,
            readOnly = false,
            textStyle = textStyle,
            isError = false,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                localFocusManager.clearFocus()
            }),
            singleLine = true,
            colors = colors
        )
    }
}

/**
 * Round button with a plus or minus icon, and the whole 60 dp box is tappable.
 */
@Composable
fun IncDecButton(type: IncDec, onClick: () -> Unit) {
    val icon = if (type == IncDec.Increment) Icons.Filled.Add else Icons.Filled.Remove

    Box(
        modifier = Modifier.clickable {
            onClick()
        }, contentAlignment = Alignment.Center
    ) {

        // drawCircle with no radius or centre fills the largest circle centred in the 60 dp
        // canvas.
        Canvas(
            modifier = Modifier.size(60.dp),
            onDraw = {
                // circular background behind the icon
                drawCircle(color = Color.LightGray)
            },
        )

        Icon(
            icon, "Checkbox", Modifier.size(28.dp), ComposeBrandHelper.composeBrandingColor
        )
    }
}

/**
 * The spinner shown in place of the tracking controls while the progress tab is still loading.
 */
@Composable
fun OfflineComponent() {
    // The 5 dp padding inside the 30 dp size leaves a 20 dp indicator.
    CircularProgressIndicator(
        strokeWidth = 4.dp,
        modifier = Modifier
            .size(30.dp)
            .padding(5.dp)
    )
}
