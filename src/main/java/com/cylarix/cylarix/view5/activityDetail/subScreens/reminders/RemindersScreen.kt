/*
 * Renders the reminder settings for one activity tracker: a switch for text reminders and, while
 * it is on, a time picker and a row of weekday toggles. RemindersScreen reads everything from the
 * view model's uiState, time and enabledDays, and sends each edit back through a view model update
 * call; it shows a spinner until a reminders response exists. The time travels as an "hh:mm AM"
 * string: ReminderTimeSelection opens TimePickerModal, which splits it into hour, minute and AM/PM
 * states, edits them through ReminderDropDownMenu and joins them again on Done. Days arrive as
 * names, getEnabledDays turns them into seven booleans, and each ReminderDaySquare toggle sends a
 * fresh copy of the whole list back.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.reminders

import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import org.koin.androidx.compose.koinViewModel
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view3.account.AccountProfileActivity
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view5.account.communicationPreferences.CommunicationPreferencesDialogTypes
import com.cylarix.cylarix.view5.account.communicationPreferences.CommunicationPreferencesDialog
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme
import java.util.ArrayList

/**
 * Top-level reminders screen for one activity and tracker, fully driven by viewModel state; it
 * keeps no Compose state of its own.
 */
@Composable
fun RemindersScreen(
    viewModel: RemindersViewModel,
    activityId: String,
    trackerId: String
) {
    // initialize the viewModel and uiState, if it has not yet been set up
    if ((viewModel.uiState.remindersResponse == null) && !viewModel.uiState.isReady) {
        // This check runs on every recomposition, so initialization is only skipped once a
        // response exists or isReady is true; until then each recomposition calls it again.
        viewModel.initializeViewModel(trackerId, activityId)
    }

    // May be null when the composable is not hosted in an activity; the safe call below then skips
    // startActivity.
    val activity = LocalActivity.current

    // Passed to the communication preferences dialog so it can open the account profile screen in
    // a new activity.
    val goToProfileInformation: () -> Unit = {
        val myIntent = Intent(activity, AccountProfileActivity::class.java)
        activity?.startActivity(myIntent)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // Content is shown only after a reminders response exists; before that only the spinner in
        // the else branch is drawn.
        if (viewModel.uiState.remindersResponse != null) {
            GenericHeader(title = stringResource(R.string.reminders_screen_title))

            // No dialog type yet counts as None.
            val trackingPreferencesDialog = viewModel.uiState.trackingPreferencesDialog ?: CommunicationPreferencesDialogTypes.None
            if (trackingPreferencesDialog != CommunicationPreferencesDialogTypes.None) {
                CommunicationPreferencesDialog(
                    type = trackingPreferencesDialog,
                    dismissDialog = viewModel::hideDialog,
                    goToProfileInformation = goToProfileInformation,
                    verifyMessage = viewModel::sendTextToolVerification
                )
            }

            Text(
                text = stringResource(R.string.activity_detail_reminders1),
                modifier = Modifier.padding(start = 30.dp, top = 40.dp, end = 30.dp, bottom = 30.dp),
                color = WRColor.black.displayColor,
                style = WRTheme.wRTypography.titleSmall
            )

            // The switch shows uiState.isTextRemindersEnabled and only reports taps, so it flips
            // only after the view model updates that flag.
            RemindersSwitchRow(
                rowTitle = stringResource(R.string.reminders_text_title),
                rowText = stringResource(R.string.account_communications_text_reminders_description),
                isSwitchEnabled = viewModel.uiState.isTextRemindersEnabled,
                setReminders = { viewModel.updateTrackingRemindersEnabled(it) }
            )

            // Time and day pickers exist only while text reminders are on, so turning the switch
            // off also drops their local dialog and toggle state.
            if (viewModel.uiState.isTextRemindersEnabled) {
                ReminderSelectDateTime(
                    remindersTime = viewModel.time,
                    enabledDays = viewModel.enabledDays,
                    setRemindersTime = { viewModel.updateTime(it) },
                    setEnabledDays = { viewModel.updateEnabledDays(it) }
                )
            }
        } else {
            SpinningProgressBar2()
        }
    }
}

/**
 * Title and description on the left, switch on the right; the row holds no state and reports the
 * new checked value through setReminders.
 */
@Composable
fun RemindersSwitchRow(
    rowTitle: String,
    rowText: String,
    isSwitchEnabled: Boolean,
    setReminders: (Boolean) -> Unit

) {
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, end = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text column all width the switch does not need, so long
        // descriptions wrap instead of pushing the switch off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = rowTitle,
                modifier = Modifier.padding(bottom = 10.dp),
                color = WRColor.black.displayColor,
                style = WRTheme.wRTypography.titleMedium
            )
            Text(
                text = rowText,
                color = WRColor.black.displayColor,
                style = WRTheme.wRTypography.bodyMedium
            )
        }

        Switch(
            checked = isSwitchEnabled,
            onCheckedChange = { setReminders(it) } )
    }
}

/**
 * Groups the time row and the day row; note that days come in as names but go out as seven
 * booleans indexed by DaysOfWeek ordinal.
 */
@Composable
fun ReminderSelectDateTime (
    remindersTime: String,  // 01:00 PM
    enabledDays: ArrayList<String>,
    setRemindersTime: (String) -> Unit,
    setEnabledDays: (ArrayList<Boolean>) -> Unit
) {
    ReminderTimeSelection(remindersTime, setRemindersTime)

    ReminderDaySelection(enabledDays, setEnabledDays)
}

/**
 * Shows the reminder time in a pill and opens TimePickerModal when it is tapped.
 */
@Composable
fun ReminderTimeSelection (
    remindersTime: String,
    setRemindersTime: (String) -> Unit
) {
    // Local to this composable, so the picker's open state is lost when reminders are switched off
    // and this leaves composition.
    val showTimePickerDialog = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp, vertical = 30.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.reminders_central_standard_time),
            color = WRColor.black.displayColor,
            style = WRTheme.wRTypography.labelLarge
        )

        Box(
            modifier = Modifier
                .width(100.dp)
                .height(40.dp)
                .border(
                    width = 1.dp,
                    color = WRColor.outline.displayColor,
                    shape = RoundedCornerShape(100.dp)
                )
                .wrapContentSize(Alignment.Center)
        ) {
            // Only the time text is clickable, not the whole bordered box.
            Text(
                text = remindersTime,
                modifier = Modifier.clickable { showTimePickerDialog.value = true },
                color = WRColor.primary.displayColor,
                style = WRTheme.wRTypography.labelLarge
            )
        }
    }

    // While false, TimePickerModal leaves composition and its remembered parts are discarded, so
    // each opening starts again from the current remindersTime.
    if (showTimePickerDialog.value) {
        TimePickerModal(
            selectedReminderTime = remindersTime,
            onDialogDismiss = { showTimePickerDialog.value = false },
            selectNewTime = setRemindersTime
        )
    }
}

/**
 * Dialog that edits a copy of the time in three local states; nothing reaches selectNewTime unless
 * Done is pressed.
 */
@Composable
fun TimePickerModal(
    selectedReminderTime: String,
    onDialogDismiss: () -> Unit,
    selectNewTime: (String) -> Unit
    ) {

    // Splitting on both separators gives three parts, for example "01:00 PM" becomes ["01", "00",
    // "PM"]; the string must have at least these three parts.
    val timeSections = selectedReminderTime.split(":", " ")
    // remember without a key keeps the user's picks across recompositions instead of resetting
    // them from selectedReminderTime.
    val selectedHour = remember { mutableStateOf(timeSections[0]) }
    val selectedMinute = remember { mutableStateOf(timeSections[1]) }
    val selectedAMPM = remember { mutableStateOf(timeSections[2]) }

    // lambda functions
    val selectHour = { newHour: String -> selectedHour.value = newHour }
    val selectMinute = { newMinute: String -> selectedMinute.value = newMinute }
    val selectAMPM = { newAMPM: String -> selectedAMPM.value = newAMPM }

    // One shared interaction source for the Cancel and Done texts, both of which turn off the
    // click indication.
    val source = remember { MutableInteractionSource() }

    // usePlatformDefaultWidth = false lets the card below span the screen width less its 32 dp
    // padding rather than the platform dialog width.
    Dialog(
        onDismissRequest = onDialogDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(32.dp),
            shape =RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors().copy(containerColor = Color.White)
        ) {
            TimePickerModalContent(
                selectHour,
                selectMinute,
                selectAMPM,
                selectedHour,
                selectedMinute,
                selectedAMPM,
                source,
                onDialogDismiss,
                selectNewTime
            )
        }
    }
}

/**
 * Hour, minute and AM/PM drop-downs over Cancel and Done. Done hands the chosen time to
 * selectNewTime as "hh:mm AM" and closes the dialog; Cancel only closes it.
 */
@Composable
fun TimePickerModalContent(
    selectHour: (String) -> Unit,
    selectMinute: (String) -> Unit,
    selectAMPM: (String) -> Unit,
    selectedHour: MutableState<String>,
    selectedMinute: MutableState<String>,
    selectedAMPM: MutableState<String>,
    source: MutableInteractionSource,
    onDialogDismiss: () -> Unit,
    selectNewTime: (String) -> Unit
) {
    // Hours are padded like the time they start from, so "8:00 AM" and "08:00 AM" both keep their form.
    val hours = (1..12).map { it.toString().padStart(selectedHour.value.length, '0') }
    // Minutes are always two digits, "00" to "59", matching the "hh:mm" form that Done builds.
    val minutes = (0..59).map { it.toString().padStart(2, '0') }

    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each drop-down reports a pick through its select lambda, which writes the matching
            // MutableState read later by Done.
            ReminderDropDownMenu(selectedHour.value, hours, selectHour)
            Text(text = ":", style = WRTheme.wRTypography.titleLarge)
            ReminderDropDownMenu(selectedMinute.value, minutes, selectMinute)
            // The AM/PM list holds exactly these two strings, so a third time part in any other
            // form is not matched and shows "AM".
            ReminderDropDownMenu(selectedAMPM.value, listOf("AM", "PM"), selectAMPM)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Cancel only closes the dialog; the edited hour, minute and AM/PM are dropped with
            // it.
            Text(
                text = stringResource(R.string.general_cancel),
                modifier = Modifier.clickable(interactionSource = source, indication = null, onClick = onDialogDismiss),
                color = WRColor.primary.displayColor,
                style = WRTheme.wRTypography.labelLarge
            )
            Text(
                text = stringResource(R.string.general_done),
                modifier = Modifier.clickable(interactionSource = source, indication = null) {
                    // Joins the parts back into the input form, for example "01", "30" and "PM"
                    // give "01:30 PM", before the dialog closes.
                    selectNewTime("${selectedHour.value}:${selectedMinute.value} ${selectedAMPM.value}")
                    onDialogDismiss()
                },
                color = WRColor.primary.displayColor,
                style = WRTheme.wRTypography.labelLarge
            )
        }
    }
}

/**
 * Clickable text showing the current choice that opens a menu of dropDownList; the choice is kept
 * here and also reported through selectDropDown.
 */
@Composable
fun ReminderDropDownMenu(
    selectedItem: String,
    dropDownList: List<String>,
    selectDropDown: (String) -> Unit
) {
    Box(
        modifier = Modifier
    ) {

        // Both states are remembered without keys, so later changes to selectedItem do not reset
        // the shown choice.
        val dropDownExpanded = remember { mutableStateOf(false) }
        // Falls back to the first list entry when selectedItem is not in the list; the caller's
        // value stays unchanged until an item is picked. dropDownList must not be empty.
        val selectedDropDown = remember {
            mutableStateOf(
                dropDownList.find { it == selectedItem } ?: dropDownList[0]
            )
        }

        Text(
            modifier = Modifier.clickable { dropDownExpanded.value = true },
            text = selectedDropDown.value,
            style = WRTheme.wRTypography.titleLarge
        )

        DropdownMenu(
            expanded = dropDownExpanded.value,
            onDismissRequest = { dropDownExpanded.value = false }
        ) {
            // A pick updates the shown text, closes the menu, and only then informs the caller.
            dropDownList.forEach { dropDownItem ->
                DropdownMenuItem(
                    text = { Text(text = dropDownItem) },
                    onClick = {
                        selectedDropDown.value = dropDownItem
                        dropDownExpanded.value = false
                        selectDropDown(dropDownItem)
                    }
                )
            }
        }
    }
}

/**
 * Row of seven day toggles built from day names; every toggle sends the full seven-entry boolean
 * list, not just the changed day.
 */
@Composable
fun ReminderDaySelection(
    enabledDays: ArrayList<String>,
    setEnabledDays: (ArrayList<Boolean>) -> Unit
){
    // Labels are matched to flags by index, so this order has to follow the ordinals of DaysOfWeek
    // used by getEnabledDays.
    val daysOfWeekList = listOf("Su", "M", "T", "W", "Th", "F", "S")
    // Rebuilt from enabledDays on each recomposition; toggles made before the next one all write
    // into this same list.
    val daySelectedList = getEnabledDays(enabledDays).toMutableList()

    // Sends a copy, so the caller never holds the list this composable keeps changing.
    val setDaySelected: (Int, Boolean) -> Unit = { index, isDaySelected ->
        daySelectedList[index] = isDaySelected
        setEnabledDays(ArrayList(daySelectedList))
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The square keeps its own selected state after the first composition, so a later
        // isSelected value is not reflected there.
        daysOfWeekList.forEachIndexed { index, day ->
            ReminderDaySquare(
                dayText = day,
                isSelected = daySelectedList[index],
                index = index,
                setDaySelected = setDaySelected
            )
        }
    }
}


/**
 * Maps day names to seven flags indexed by DaysOfWeek ordinal, matching names without regard to
 * case. For example ["Monday", "FRIDAY"] sets only the Monday and Friday entries; unknown names
 * are ignored, duplicates are harmless, and an empty list gives all false.
 */
fun getEnabledDays(enabledDays: List<String>): ArrayList<Boolean> {
    // Seven false entries are added first so the indexed writes below always have a slot to set.
    val daysEnabledList = ArrayList<Boolean>(7)
    repeat (7) {
        daysEnabledList.add(false)
    }

    val daySelectedList = daysEnabledList.toMutableList()
    enabledDays.forEach {
        when (it.lowercase()) {
            "saturday" -> daySelectedList[DaysOfWeek.Saturday.ordinal] = true
            "friday" -> daySelectedList[DaysOfWeek.Friday.ordinal] = true
            "monday" -> daySelectedList[DaysOfWeek.Monday.ordinal] = true
            "tuesday" -> daySelectedList[DaysOfWeek.Tuesday.ordinal] = true
            "sunday" -> daySelectedList[DaysOfWeek.Sunday.ordinal] = true
            "wednesday" -> daySelectedList[DaysOfWeek.Wednesday.ordinal] = true
            "thursday" -> daySelectedList[DaysOfWeek.Thursday.ordinal] = true
        }

    }
    // Returned as a new ArrayList, so callers may change it without affecting anything here.
    return ArrayList(daySelectedList)
}

/**
 * One day square that toggles its own remembered selection and reports the new value with its
 * index.
 */
@Composable
fun ReminderDaySquare(
    dayText: String,
    isSelected: Boolean,
    index: Int,
    setDaySelected: (Int, Boolean) -> Unit
) {
    // Seeded from isSelected only once; after that taps, not the parent, drive the square's look.
    val isButtonSelected = remember { mutableStateOf(isSelected) }
    val source = remember { MutableInteractionSource() }

    // The flag is flipped before setDaySelected is called, so the caller receives the new value,
    // not the old one.
    val toggleDayButtonSelection = {
        isButtonSelected.value = !isButtonSelected.value
        setDaySelected(index, isButtonSelected.value)
    }

    // Selected squares get a filled secondary2 background; unselected ones get an outline on
    // white. Both are 35 dp with the same click handler, so only the look changes.
    val selectableModifier: Modifier = if (isButtonSelected.value) {
        Modifier
            .size(35.dp)
            .background(
                shape = RoundedCornerShape(4.dp),
                color = WRColor.secondary2.displayColor
            )
            .wrapContentSize(Alignment.Center)
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = toggleDayButtonSelection
            )
    } else {
        Modifier
            .size(35.dp)
            .border(
                width = 1.dp,
                color = WRColor.outline.displayColor,
                shape = RoundedCornerShape(4.dp)
            )
            .background(Color.White)
            .wrapContentSize(Alignment.Center)
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = toggleDayButtonSelection
            )
    }

    Box(modifier = selectableModifier){
        Text(
            text = dayText,
            color = WRColor.black.displayColor,
            style = WRTheme.wRTypography.labelMedium
        )
    }
}


/**
 * Preview that gets the view model from Koin and renders the screen with empty activity and
 * tracker ids.
 */
@Preview
@Composable
fun RemindersScreenPreview() {
    val viewModel = koinViewModel<RemindersViewModel>()

    WRMaterialTheme {
        RemindersScreen(viewModel, "", "")
    }
}
