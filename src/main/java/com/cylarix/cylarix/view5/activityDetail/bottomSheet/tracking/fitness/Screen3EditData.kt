/*
 * Builds the edit screen for one tracker value on a given date: a date header, the tracker's icon
 * and name, a number field between decrement and increment buttons, a Track or Update button, and
 * a delete link for an existing entry. EditFitness holds the edit as a remembered float plus a
 * trailing-dot flag and passes both down with the callbacks that change them.
 * EditableUserCountFloat works out the shown number, the validation state and whether saving is
 * allowed, and CountInputFloat draws the field and reports each keystroke upward. On save the
 * value goes to the create callback when no entry was given and to the update callback otherwise.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.FieldValidation
import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view5.ValidationHelper2
import com.cylarix.cylarix.view5.ValidationResult
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.IncDec
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.IncDecButton
import com.cylarix.cylarix.view5.redesign.FAIconMono
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import timber.log.Timber

/**
 * Preview with no-op callbacks and a null entry, so it renders the new-entry state: a blank field,
 * a "Track" label and no delete link.
 */
@Preview(showBackground = true)
@Composable
fun EditFitnessPreview(
) {
    val createFitnessTrackerEntry: (dateOfTracking: LocalDate, value: Float) -> Unit = { _, _ -> }
    val updateFitnessTrackerEntry: (entry: SimpleFitnessTrackerEntry, value: Float) -> Unit = { _, _ -> }
    val currentDate = LocalDate.now()
    val entry: SimpleFitnessTrackerEntry? = null

    EditFitness(
            currentDate = currentDate,
            trackerIcon = FA_ICON_MONO.Fitness_PersonWalking,
            trackerName = "Walking",
            units = "Steps",
            trackerValidations = null,
            fitnessValue = entry,
            createFitnessTrackerEntry = createFitnessTrackerEntry,
            deleteTrackerEntry = {},
            updateFitnessTrackerEntry = updateFitnessTrackerEntry
    )
}

/**
 * Parses with String.toFloat and returns 0.0f on any failure, so an empty string, "." or "abc" all
 * become 0.0f and cannot be told apart from a typed zero. A trailing dot still parses, so "12."
 * gives 12.0f.
 */
fun displayStringToFloat(value: String): Float {
    var result = 0.0f
    try {
        result = value.toFloat()

    } catch (e: Exception) {
        Timber.d("Error: string to int")
    }
    return result
}

/**
 * Turns the float back into field text: 0.0f becomes an empty string so a zero field shows blank,
 * and a whole number loses its ".0" (5.0f gives "5.0" then "5"), while 2.5f stays "2.5".
 */
fun floatToDisplayString(floatVal: Float): String {
    var returnString = ""
    try {
        returnString = floatVal.toString()
        // Runs before the suffix strip so that zero ends up as "" rather than "0".
        if (floatVal == 0.0f) {
            returnString = ""
        }
        if (returnString.endsWith(".0")) {
            returnString = returnString.substring(0, returnString.length - 2)
        }

    } catch (e: Exception) {
        Timber.d("Error: string to int")
    }
    return returnString
}

@Composable
fun EditFitness(
    currentDate: LocalDate,
    trackerIcon: FA_ICON_MONO,
    trackerName: String,
    units: String,
    trackerValidations: ArrayList<FieldValidation>?,
    fitnessValue: SimpleFitnessTrackerEntry?,
    createFitnessTrackerEntry: (dateOfTracking: LocalDate, value: Float) -> Unit,
    deleteTrackerEntry: (entryId: String) -> Unit,
    updateFitnessTrackerEntry: (entry: SimpleFitnessTrackerEntry, value: Float) -> Unit,
) {

    // Full month name, two-digit day and four-digit year; ofPattern without a locale formats the
    // month name in the default locale.
    val pattern = "MMMM dd, yyyy"
    val dateFormat = DateTimeFormatter.ofPattern(pattern)
    val dateText = currentDate.format(dateFormat)

    // Stays null until the user types or presses a button; child composables read null as
    // "unchanged" and then skip validation and keep saving disabled. Since remember has no keys,
    // the edit is kept across recompositions even if fitnessValue changes.
    var editedUserValue: Float? by remember { mutableStateOf(null) }
    // True while the raw text ends in ".", so typing "3." is shown again as "3." instead of
    // collapsing to "3".
    var showDecimal: Boolean by remember { mutableStateOf(false) }

    // The raw text is recorded only through its parsed float and a flag for a trailing dot. The
    // float and the dot flag are what is passed on to be shown again.
    val updateEditedUserValue: (value: String) -> Unit = { value ->
        editedUserValue = displayStringToFloat(value)
        showDecimal = value.endsWith(".")
    }

    // Whether the entry exists decides create or update; both receive the edited float, and the
    // date is used only when creating.
    val updateUIOnTrack: (currentUserValue: Float) -> Unit = { currentUserValue ->
        if (fitnessValue == null) {
            createFitnessTrackerEntry(currentDate, currentUserValue)
        } else {
            updateFitnessTrackerEntry(fitnessValue, currentUserValue)
        }
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxHeight()
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(8.dp))
        Text(
            text = dateText,
            style = WRTheme.WRTypography.headlineSmall
        )
        Spacer(Modifier.height(42.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            FAIconMono(
                icon = trackerIcon,
                fontSize = 24.sp
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = trackerName,
                style = WRTheme.WRTypography.titleMedium
            )
        }
        // For a new entry both the stored value and the id are null, which the child uses to pick
        // the Track label and hide the delete link.
        EditableUserCountFloat(
            userCountValue = fitnessValue?.value,
            units = units.capitalize(),
            currentDate = currentDate,
            fieldValidations = trackerValidations,
            editedUserValue = editedUserValue,
            showDecimal = showDecimal,
            trackerEntryId = fitnessValue?.id,
            updateEditedUserValue = updateEditedUserValue,
            updateUIOnTrack = updateUIOnTrack,
            deleteTrackerEntry = deleteTrackerEntry,
        )
    }

}

/**
 * Holds no state of its own; everything shown is derived from the stored value and the parent's
 * edit, and every change goes back up through updateEditedUserValue.
 */
@Composable
fun EditableUserCountFloat(
    userCountValue: Float?,
    units: String,
    currentDate: LocalDate,
    fieldValidations: ArrayList<FieldValidation>?,
    editedUserValue: Float?,
    showDecimal: Boolean,
    trackerEntryId: String?,
    updateEditedUserValue: (newVal: String) -> Unit,
    updateUIOnTrack: (currentUserValue: Float) -> Unit,
    deleteTrackerEntry: (entryId: String) -> Unit,
) {
    // A missing list is treated as no rules, so validation then has nothing to check.
    val fieldValidations: ArrayList<FieldValidation> = fieldValidations ?: ArrayList()

    // The edit wins over the stored value, which wins over 0: with 120 stored and no edit the
    // field shows 120, and after one decrement it shows 119.
    val newUserValue = editedUserValue ?: userCountValue ?: 0.0f

    // Only an edited value is validated, so an untouched stored value is never flagged. The
    // float's string form is checked, e.g. "119.0", not the text the user typed.
    val fieldValidationResult: ValidationResult? =
            if (editedUserValue !=null) {
                ValidationHelper2.validate(newUserValue.toString(), fieldValidations)
            } else {
                null
            }

    // A null result (no edit yet) never counts as an error.
    val error: Boolean = fieldValidationResult != null && !fieldValidationResult.passed
    val errorMessage: String? = if (fieldValidationResult != null) fieldValidationResult.errorMessage else ""

    // Saving is allowed only for a valid value that differs from the stored one (a new entry may not be 0)
    val canSave = editedUserValue != null &&
            editedUserValue != userCountValue &&
            (userCountValue != null || editedUserValue != 0.0f) &&
            !error

    // Steps down from the edit, or from the stored value if there is none, and does nothing at 0
    // or when neither exists. coerceAtLeast stops a fraction going negative: 0.5 gives -0.5,
    // clamped to 0.0. Passing the value as text resets showDecimal, since "0.0" does not end with
    // ".".
    val updateUIDecrement = {
        if(editedUserValue != null) {
            if(editedUserValue > 0.0f) {
                updateEditedUserValue((editedUserValue - 1).coerceAtLeast(0.0f).toString())
            }
        } else if(userCountValue != null) {
            if (userCountValue > 0.0f) {
                updateEditedUserValue((userCountValue - 1).coerceAtLeast(0.0f).toString())
            }
        }
    }

    // Steps up with no upper bound here; limits are enforced only by validation. With no stored or
    // edited value it starts at 1, and with 7 stored it sends "8.0", which parses to 8.0f.
    val updateUIIncrement = {
        if(editedUserValue != null) {
            updateEditedUserValue((editedUserValue + 1).toString())
        } else if(userCountValue != null) {
            updateEditedUserValue((userCountValue + 1).toString())
        } else {
            updateEditedUserValue(1.toString())
        }
    }

    // The value area is centred and the action area is pinned to the bottom of the same box.
    Box(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        Column(modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = 60.dp)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Decrement is enabled only for a non-zero shown value, matching the guard inside
                // updateUIDecrement; increment is always enabled. The arguments to CountInputFloat
                // are positional and must keep its parameter order.
                IncDecButton(newUserValue != 0.0f, IncDec.Decrement, updateUIDecrement)
                CountInputFloat(updateEditedUserValue, newUserValue, showDecimal, error)
                IncDecButton(true, IncDec.Increment, updateUIIncrement)
            }
            androidx.compose.material.Text(
                text = units.capitalize(),
                modifier = Modifier.padding(vertical = 8.dp),
            )
            // The error text appears with the default enter animation and fades out over 1000 ms
            // once the value passes validation again.
            androidx.compose.animation.AnimatedVisibility(
                visible = error,
                exit = fadeOut(
                    animationSpec = tween(2 * 500)
                )
            ) {
                // A failed result without a message leaves the animated area empty.
                if (errorMessage != null) {
                    Text(
                        text = errorMessage,
                        color = WRTheme.colors.error
                    )
                }
            }
        }
        Column(modifier = Modifier
                .align(Alignment.BottomCenter)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(modifier = Modifier
                    .width(247.dp)
                    .padding(vertical = 16.dp)
                ,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Whether a value was stored, not whether an edit exists, picks "Track" or
                // "Update".
                val buttonTitle =
                    if (userCountValue == null) {
                        stringResource(R.string.general_track)
                    } else {
                        stringResource(R.string.general_update)
                    }
                // The disabled button gets no action, so taps do nothing until canSave is true.
                if(canSave) {
                    WRButton(
                        label = buttonTitle,
                        color = WRColor.primary,
                        style = WRButtonStyle.Filled,
                        state = WRButtonState.Normal,
                        width = WRButtonWidth.FullWidth,
                        action = { 
                            try {
                                // canSave requires a non-null edit, so newUserValue here is always
                                // the edited value. An exception from the callback is logged and
                                // the screen stays as it is.
                                updateUIOnTrack(newUserValue)
                            } catch (e: Exception) {
                                Timber.d("Invalid") 
                            }
                        },
                    )
                } else {
                    WRButton(
                        label = buttonTitle,
                        color = WRColor.primary,
                        style = WRButtonStyle.Filled,
                        state = WRButtonState.Disabled,
                        width = WRButtonWidth.FullWidth,
                    )
                }
            }
            // The link appears only for an existing entry with a non-empty id, which is passed to
            // the callback as is.
            if (trackerEntryId != null && trackerEntryId.isNotEmpty()) {
                    Text(
                            text = stringResource(id = R.string.tracking_delete_entry),
                            modifier = Modifier.clickable {
                                deleteTrackerEntry(trackerEntryId)
                            },
                            color = Color(0xFF8F4A4E),
                            style = WRTheme.WRTypography.labelLarge
                    )
            }
        }
    }
}

/**
 * Shows the value as editable text and sends each change up unparsed; the parent decides what the
 * field shows next through displayValue and showDecimal.
 */
@Composable
fun CountInputFloat(
        updateValue: (newVal: String) -> Unit,
        displayValue: Float,
        showDecimal: Boolean,
        isError: Boolean
) {
    val focusManager = LocalFocusManager.current
    var position: Offset? = null

    // The border is the field's only visible outline, and it turns to the error color while
    // validation fails.
    val borderColor = if (isError) WRTheme.colors.error else Color.Black

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The indicator lines are transparent when focused and white on the white background when
        // not, so the drawn border is all that shows.
        val filledTextFieldColors = TextFieldDefaults.textFieldColors(
            textColor = Color.Black,
            backgroundColor = Color.White,
            cursorColor = Color.Black,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.White,
            focusedLabelColor = Color.Black,
        )


        // Example: displayValue 3.0f with showDecimal gives "3."; a lone typed "." parses to 0
        // with showDecimal true, giving "" plus ".", so the dot stays visible.
        val formattedText = if (showDecimal) floatToDisplayString(displayValue) + "." else floatToDisplayString(displayValue)
        // Holds the last raw text the user typed, so it can be shown in place of the formatted
        // value.
        var typedText by remember { mutableStateOf("") }
        // Typed "2.50" parses to 2.5, equal to displayValue, so "2.50" is kept instead of "2.5".
        // After a button press the two no longer match and the formatted text is shown. Empty
        // typed text never matches, so the formatted text (blank for 0) is used.
        val displayText = if (typedText.toFloatOrNull() == displayValue) typedText else formattedText


        // The field is controlled. Typed text is kept while it parses to the shown value; otherwise
        // the text is rebuilt from the float, so characters that do not parse make the value 0,
        // and the field then shows blank.
        TextField(
            value = displayText,
            onValueChange = {
                typedText = it
                updateValue(it)

            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            ),
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 10.dp)
                .width(90.dp)
                .height(60.dp)
                .border(0.5.dp, borderColor, RoundedCornerShape(4.dp))
                .onGloballyPositioned {
                    position = it
                        .positionInRoot()
                }
            ,
            textStyle = CommonTextStyles.medium.copy(textAlign = TextAlign.Center),
            singleLine = true,
            colors = filledTextFieldColors
        )
    }
}
