/*
 * Renders and validates a form for defining a personal challenge, either a yes/no challenge or a
 * counted one, and hands the result to the caller. Join1Custom keeps every input in remembered
 * Compose state and shows the branch that fits the chosen tracking type. When Next is pressed it
 * runs validate. A missing field goes back through setMissingField, and the caller is expected to
 * pass it back in as missingField so that the matching TextBox is drawn in the error color.
 * Otherwise the inputs are turned into the arguments of clickNextYesNo or clickNextCustomCount.
 * Title, TextBox and RadioPair are the shared pieces the form is built from.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme
import timber.log.Timber

/**
 * Returns the first missing field in a fixed order: name, then description, then the checks for
 * the tracking type. For example, an empty description with empty units gives
 * CustomChallengeDescription. Only an empty string or the value 0 counts as missing, and None
 * means every check passed.
 */
fun validate(
    customChallengeName: String,
    customChallengeDescription: String,
    customChallengeType : CustomChallengeType,
    goalType: CustomChallengeGoal,
    goalTargetTotalChallenge: Int,
    goalTargetDaysPerWeek: Int,
    unitsSingular: String,
    unitsPlural: String,
    goalCountChallenge: Int) : MissingField {
    if(customChallengeName.isEmpty()) {
        return MissingField.CustomChallengeName
    } else if(customChallengeDescription.isEmpty()) {
        return MissingField.CustomChallengeDescription
    } else if(customChallengeType == CustomChallengeType.YesNo) {
        // A target is checked only for the goal type that uses it, so a YesNo challenge with an
        // EveryDay goal needs no target and reaches None.
        if(goalType == CustomChallengeGoal.DaysPerWeek && goalTargetDaysPerWeek == 0) {
            return MissingField.YesNoDaysPerWeek
        } else if(goalType == CustomChallengeGoal.TotalChallenge && goalTargetTotalChallenge == 0) {
            return MissingField.YesNoTotalChallenge
        }
    } else {
        // Count challenges never check goalType, only the two unit labels and a nonzero count.
        if (unitsSingular.isEmpty()) {
            return MissingField.UnitsSingular
        } else if (unitsPlural.isEmpty()) {
            return MissingField.UnitsPlural
        } else if (goalCountChallenge == 0) {
            return MissingField.GoalCountChallenge
        }
    }
    return MissingField.None
}

@Preview
@Composable
fun Join1CustomPreview() {
    // The preview uses no-op callbacks, no missing field and no reset request.
    val clickNextCustomCount: (String, String, String, String, Int, Boolean) -> Unit = { _, _, _, _, _, _ -> }
    val clickNextYesNo: (String, String, Boolean, Int, Boolean) -> Unit = { _, _, _, _, _ -> }
    Join1Custom(
        {},
        MissingField.None,
        false,
        {},
        clickNextCustomCount,
        clickNextYesNo
    )
}

/**
 * missingField belongs to the caller, and this composable only reads it for highlighting. If
 * setMissingField does not feed its value back into missingField, a failed validation shows
 * nothing.
 */
@Composable
fun Join1Custom(
    setMissingField: (MissingField) -> Unit,
    missingField: MissingField,
    resetAllValues: Boolean,
    resetReset: () -> Unit,

    clickNextCustomCount: (
        name: String,
        description: String,
        unitsSingular: String,
        unitsPlural: String,
        goalCount: Int,
        everyday: Boolean
    ) -> Unit,

    clickNextYesNo: (
        name: String,
        description: String,
        isGood: Boolean,
        goalTarget: Int,
        goalIsDaysPerWeek: Boolean
    ) -> Unit
) {
    // This state uses remember and not rememberSaveable, so it survives recomposition but starts
    // over when the composable leaves the composition.
    val customChallengeName = remember { mutableStateOf("")}
    val customChallengeDescription = remember { mutableStateOf("")}
    val customChallengeType = remember { mutableStateOf(CustomChallengeType.YesNo)}

    // goalType is shared by both branches. The YesNo branch offers EveryDay, DaysPerWeek and
    // TotalChallenge, and the Count branch offers EveryDay and PerChallenge. Switching the
    // tracking type at the type RadioPair resets it to a value valid for the new branch.
    val goalType = remember { mutableStateOf(CustomChallengeGoal.EveryDay)}

    val yesNoGoodness = remember { mutableStateOf(CustomChallengeGoodness.Yes)}
    // Both targets start at 1 so that validate's zero check passes before the user opens a
    // dropdown. goalCountChallenge starts at 0, which the count field shows as empty and validate
    // treats as missing.
    val goalTargetTotalChallenge = remember { mutableStateOf(1) }
    val goalTargetDaysPerWeek = remember { mutableStateOf(1) }

    val unitsSingular = remember { mutableStateOf("") }
    val unitsPlural = remember { mutableStateOf("") }
    val goalCountChallenge = remember { mutableStateOf(0) }

    // These setters are handed to NumberDropdown so it can write the chosen number back into
    // state.
    val updateGoalTargetTotalChallenge: (Int) -> Unit = {goalTargetTotalChallenge.value = it }
    val updateGoalTargetDaysPerWeek: (Int) -> Unit = {goalTargetDaysPerWeek.value = it}

    // resetState must restore the same defaults as the initializers above. It also clears the
    // caller's missing field, so stale error highlighting does not survive a reset.
    val resetState : () -> Unit = {
        customChallengeName.value = ""
        customChallengeDescription.value = ""
        customChallengeType.value = CustomChallengeType.YesNo

        yesNoGoodness.value = CustomChallengeGoodness.Yes
        goalType.value = CustomChallengeGoal.EveryDay
        goalTargetTotalChallenge.value = 1
        goalCountChallenge.value = 0
        goalTargetDaysPerWeek.value = 1

        unitsSingular.value = ""
        unitsPlural.value = ""

        setMissingField(MissingField.None)
    }

    // Clear all inputs when the caller asks for it, then let the caller clear its reset flag
    if(resetAllValues) {
        // This runs during composition, and the state writes cause another recomposition.
        // resetReset must lower the caller's flag, otherwise every later recomposition would wipe
        // the inputs again.
        resetState()
        resetReset()
    }

    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .padding(horizontal = 18.dp)
            .verticalScroll(scrollState)

    ) {
        Spacer(modifier = Modifier.height(18.dp))
        Text(
            stringResource(R.string.personal_add_personal_challenge),
            style = WRTheme.wRTypography.titleMedium
        )
        Spacer(modifier = Modifier.height(18.dp))

        // isValid is false only for the field that validate reported. TextBox shows the error only
        // while the value is also empty, so typing removes the highlight even though missingField
        // has not changed.
        TextBox(customChallengeName.value, stringResource(R.string.join_custom_dialog_challenge_name),{customChallengeName.value = it}, 45, extended = false, false, missingField != MissingField.CustomChallengeName)
        Spacer(modifier = Modifier.height(18.dp))
        TextBox(customChallengeDescription.value, stringResource(R.string.generic_short_description), {customChallengeDescription.value = it}, 65, extended = true, false, missingField != MissingField.CustomChallengeDescription)

        Spacer(modifier = Modifier.height(18.dp))
        Title(stringResource(R.string.personal_tracking_type))
        // RadioPair reports the chosen label, which is mapped back to the enum by comparing text.
        // Choosing Count sets PerChallenge and clears the count, and choosing YesNo sets EveryDay.
        // The unit labels are kept across switches.
        RadioPair(CustomChallengeType.YesNo.text, CustomChallengeType.Count.text, customChallengeType.value.text, { customChallengeType.value = if(it == CustomChallengeType.YesNo.text) CustomChallengeType.YesNo else CustomChallengeType.Count
            if(customChallengeType.value == CustomChallengeType.YesNo) {
                goalType.value = CustomChallengeGoal.EveryDay
            } else {
                goalType.value = CustomChallengeGoal.PerChallenge
                goalCountChallenge.value = 0
            }
        })

        Spacer(modifier = Modifier.height(18.dp))
        Title((stringResource(R.string.personal_tracking_details)))

        if(customChallengeType.value == CustomChallengeType.YesNo) {
            RadioPair(CustomChallengeGoodness.Yes.text, CustomChallengeGoodness.No.text, yesNoGoodness.value.text, { yesNoGoodness.value = if(it == CustomChallengeGoodness.Yes.text) CustomChallengeGoodness.Yes else CustomChallengeGoodness.No})
            Spacer(modifier = Modifier.height(18.dp))

            Title(stringResource(R.string.join_custom_dialog_goal))
            // This pair maps only to EveryDay or DaysPerWeek. When TotalChallenge is selected,
            // neither pair button matches the current text, so both appear unselected.
            RadioPair(CustomChallengeGoal.EveryDay.text, CustomChallengeGoal.DaysPerWeek.text, goalType.value.text, { goalType.value = if(it == CustomChallengeGoal.EveryDay.text) CustomChallengeGoal.EveryDay else CustomChallengeGoal.DaysPerWeek})
            if(goalType.value.text == CustomChallengeGoal.DaysPerWeek.text) {
                NumberDropdown(DropDownType.OneToSeven, goalTargetDaysPerWeek.value, updateGoalTargetDaysPerWeek)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A third goal option is drawn by hand here because RadioPair holds just two.
                RadioButton(selected = CustomChallengeGoal.TotalChallenge.text == goalType.value.text, onClick = { goalType.value = CustomChallengeGoal.TotalChallenge })
                Text(CustomChallengeGoal.TotalChallenge.text, style = WRTheme.wRTypography.labelMedium, modifier = Modifier.padding(start=8.dp))
            }
            if(goalType.value.text == CustomChallengeGoal.TotalChallenge.text) {
                NumberDropdown(DropDownType.OneToThirty, goalTargetTotalChallenge.value, updateGoalTargetTotalChallenge)
            }

        } else {
            Spacer(modifier = Modifier.height(8.dp))

            TextBox(unitsSingular.value, stringResource(R.string.join_custom_dialog_units_singular), {unitsSingular.value = it}, 15, false, false, missingField != MissingField.UnitsSingular)
            Spacer(modifier = Modifier.height(18.dp))
            TextBox(unitsPlural.value, stringResource(R.string.join_custom_dialog_units_plural), {unitsPlural.value = it}, 15, false, false, missingField != MissingField.UnitsPlural)

            Spacer(modifier = Modifier.height(18.dp))
            Title(stringResource(R.string.join_custom_dialog_goal))
            RadioPair(CustomChallengeGoal.EveryDay.text, CustomChallengeGoal.PerChallenge.text, goalType.value.text, { goalType.value = if(it == CustomChallengeGoal.EveryDay.text) CustomChallengeGoal.EveryDay else CustomChallengeGoal.PerChallenge})
            // A count of 0 is shown as an empty field. Any text that Integer.parseInt rejects,
            // such as an empty field, a lone "-" or a number too large for Int, stores 0. For
            // example, clearing "12" stores 0 and shows blank again.
            TextBox(
                if(goalCountChallenge.value == 0) "" else goalCountChallenge.value.toString(), stringResource(R.string.join_custom_dialog_count),{
                try {
                    goalCountChallenge.value = Integer.parseInt(it)
                } catch (ex: Exception) {
                    goalCountChallenge.value = 0
                }
            }, 15, false, true, missingField != MissingField.GoalCountChallenge)
        }
        Spacer(modifier = Modifier.height(18.dp))
        WRButton(
            label = stringResource(R.string.general_next),
            color = WRColor.primary,
            style = WRButtonStyle.Filled,
            state = WRButtonState.Normal,
            width = WRButtonWidth.FullWidth,
            action = {
                val field = validate(
                    customChallengeName.value,
                    customChallengeDescription.value,
                    customChallengeType.value,
                    goalType.value,
                    goalTargetTotalChallenge.value,
                    goalTargetDaysPerWeek.value,
                    unitsSingular.value,
                    unitsPlural.value,
                    goalCountChallenge.value
                )
                Timber.d("Missing Field is $field")
                if(field == MissingField.None) {
                    // The target is chosen by goal type: EveryDay sends 30, DaysPerWeek and
                    // TotalChallenge send their dropdown value, and PerChallenge sends 0 because
                    // the when must cover every enum value. For example, DaysPerWeek with 3 calls
                    // clickNextYesNo(name, description, isGood, 3, true).
                    if(customChallengeType.value == CustomChallengeType.YesNo) {
                        val goalIsDaysPerWeek = goalType.value == CustomChallengeGoal.DaysPerWeek
                        val goalTarget = when(goalType.value) {
                            CustomChallengeGoal.EveryDay -> 30
                            CustomChallengeGoal.DaysPerWeek -> goalTargetDaysPerWeek.value
                            CustomChallengeGoal.TotalChallenge -> goalTargetTotalChallenge.value
                            CustomChallengeGoal.PerChallenge -> 0
                        }
                        val isGood = yesNoGoodness.value == CustomChallengeGoodness.Yes
                        clickNextYesNo(customChallengeName.value, customChallengeDescription.value, isGood, goalTarget, goalIsDaysPerWeek)
                    } else {
                        // everyDay is true only for the EveryDay goal, and any other goal type
                        // sends false along with the entered count.
                        val everyDay = goalType.value == CustomChallengeGoal.EveryDay
                        clickNextCustomCount(customChallengeName.value, customChallengeDescription.value, unitsSingular.value, unitsPlural.value, goalCountChallenge.value, everyDay)
                    }

                } else {
                    // Neither callback runs. The caller receives the field, and it comes back as
                    // missingField to highlight that input.
                    setMissingField(field)
                }
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Draws a section heading indented 16dp in titleMedium style.
 */
@Composable
fun Title(
    text: String
) {
    Text(text = text, modifier = Modifier.padding(start=16.dp), style = WRTheme.wRTypography.titleMedium)
}

/**
 * A single outlined text field with a character limit and an empty-field error style. extended
 * gives a fixed two-line box, and isNumeric switches to a number keyboard. isValid matters only
 * while value is empty.
 */
@Composable
fun TextBox(value: String, placeHolder: String, updateValue: (String) -> Unit, maxChars: Int, extended: Boolean, isNumeric: Boolean = false, isValid: Boolean = true) {
    val focusManager: FocusManager = LocalFocusManager.current

    val placeholderColor = if(!isValid && value.isEmpty()) WRTheme.colors.error else Color.DarkGray
    val borderColor = if(!isValid && value.isEmpty()) WRTheme.colors.error else Color.DarkGray
    val labelStyle = WRTheme.wRTypography.bodySmall

    val colors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = WRTheme.colors.black,
        cursorColor = WRTheme.colors.black,
        focusedBorderColor = borderColor,
        unfocusedBorderColor = borderColor,
        focusedLabelColor = borderColor
    )

    // Both keyboards show a Done key. Pressing it clears focus, which hides the keyboard, only for
    // numeric fields, while on text fields it does nothing.
    val keyboardOptions = if (isNumeric) {
        KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
    } else {
        KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)
    }

    val keyboardActions = if (isNumeric) {
        KeyboardActions(onDone = { focusManager.clearFocus() })
    } else {
        KeyboardActions(onDone = {})
    }

    // Ignore input that would exceed the character limit
    val updateCheckLength: (String) -> Unit = {
        if(it.count() <= maxChars) updateValue(it)
    }
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OutlinedTextField(
            value = value,
            onValueChange = updateCheckLength,
            modifier = Modifier
                .fillMaxWidth(),
            textStyle = labelStyle,
            placeholder = {Text(text = placeHolder, color = placeholderColor, style = labelStyle)},
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = !extended,
            maxLines = if(extended) { 2 } else { 1 },
            minLines = if(extended) { 2 } else { 1 },
            colors = colors
        )
    }
}

/**
 * Shows two radio options and reports the label of the tapped one. Selection compares label
 * strings with currentValue, so a value matching neither label leaves both unselected, and two
 * identical labels would both appear selected.
 */
@Composable
fun RadioPair(option1: String, option2: String, currentValue: String, updateValue: (String) -> Unit) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(selected = option1 == currentValue, onClick = { updateValue(option1) })
            Text(option1, style = WRTheme.wRTypography.labelMedium, modifier = Modifier.padding(start=8.dp))
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(selected = option2 == currentValue, onClick = { updateValue(option2) })
            Text(option2, style = WRTheme.wRTypography.labelMedium, modifier = Modifier.padding(start=8.dp))
        }
    }
}
