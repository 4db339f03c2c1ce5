/*
 * Composables for a count-tracking bottom sheet. They provide two "no progress" message layouts, a
 * numeric field between decrement and increment circle buttons, and delete-entry links.
 * EditableUserCountInt ties the pieces together. It takes the shown number from the edited value,
 * or else the saved value, and validates only edited values. Typing, decrement and increment all
 * report through updateEditedUserValue, so the caller owns the edited state and must pass it back
 * in for the screen to change. The Track/Update button passes the shown value to updateUIOnTrack
 * only when it differs from the saved value and passes validation.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text as MaterialText
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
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
import com.cylarix.cylarix.network3.SimpleCountTrackerEntry
import com.cylarix.cylarix.network3.TrackerEntrySource
import com.cylarix.cylarix.network3.TrackerEntryTypeEnum
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view5.ValidationHelper2
import com.cylarix.cylarix.view5.redesign.FAIcon
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

import java.time.LocalDate

import timber.log.Timber

@Preview
@Composable
fun NoProgressMessagePreview() { NoProgressMessageInline() }

/**
 * Single-row variant: a trend icon and the no-progress label side by side, at a fixed 320dp width
 * on the accent surface colour.
 */
@Composable
fun NoProgressMessageInline() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .width(320.dp)
            .background(
                color = WRTheme.colors.surfaceAccent,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
    ) {
        FAIcon(regular = FA_ICON_REGULAR.ArrowTrendUp, color = WRTheme.colors.primary, fontSize = 20.sp)
        Text(
            text = stringResource(R.string.tracking_no_progress),
            style = WRTheme.WRTypography.labelLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}

@Preview
@Composable
fun NoProgressMessagePreviewStacked() { NoProgressMessageStacked() }

/**
 * Stacked variant: the trend icon sits in a 40dp bordered badge above the no-progress label,
 * everything centred horizontally.
 */
@Composable
fun NoProgressMessageStacked() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 1000.dp corner radius is far larger than half of the 40dp side, so the border and
        // background render as a circle rather than a rounded square.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .border(width = 1.dp, color = Color(0xFFDEE3E2), shape = RoundedCornerShape(1000.dp))
                .width(40.dp)
                .height(40.dp)
                .background(
                    color = Color(0xFFEDF2F0),
                    shape = RoundedCornerShape(1000.dp)
                )
        ){
            FAIcon(regular = FA_ICON_REGULAR.ArrowTrendUp, color = WRTheme.colors.black, fontSize = 20.sp)
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.tracking_no_progress),
            style = WRTheme.WRTypography.labelLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}

/**
 * Stateless numeric field. It shows displayValue and sends each raw edit string to updateValue
 * without parsing it, so the caller must convert and validate it. The text only changes when the
 * caller recomposes with a new displayValue. For example, typing "5" into the empty field calls
 * updateValue("5"). Clearing the field calls updateValue(""), which the caller has to handle.
 */
@Composable
fun CountInput(
    updateValue: (newValue: String) -> Unit,
    displayValue: Int,
    isError: Boolean
){
    val focusManager = LocalFocusManager.current
    // A validation error swaps the black border for the theme's error colour.
    val borderColor = if (isError) WRTheme.colors.error else Color.Black
    val assignUserValue = {it: String -> updateValue(it) }

    // Zero is shown as an empty field
    val displayValueString = if (displayValue == 0) "" else displayValue.toString()

    // Runs when the keyboard's Done action fires. It only drops focus from the field and does not
    // submit the value; submitting stays with the caller's Track/Update button.
    fun handleDone() {
        focusManager.clearFocus()
    }

    Column (
        horizontalAlignment = Alignment.Start
    ){
        val colors = TextFieldDefaults.textFieldColors(
            textColor = Color.Black,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.White,
            focusedLabelColor = Color.Black,
            cursorColor = Color.Black,
            backgroundColor = Color.White,
        )
        var position: Offset? = null

        // The number keyboard with a Done action and singleLine keep entry to one line of digits,
        // centred in a 90dp-wide box.
        TextField(
            value = displayValueString,
            onValueChange = assignUserValue,
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 10.dp)
                .width(90.dp)
                .height(60.dp)
                .border(0.5.dp, borderColor, RoundedCornerShape(4.dp))
                .onGloballyPositioned { position = it.positionInRoot() },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    handleDone()
                }
            ),
            singleLine = true,
            textStyle = CommonTextStyles.medium.copy(textAlign = TextAlign.Center),
            colors = colors
        )
    }
}

/**
 * Picks which icon IncDecButton draws; it has no effect on what the click does.
 */
enum class IncDec {
    Increment,
    Decrement
}
/**
 * Circle-outlined plus or minus button. Setting enabled to false only greys the circle and icon
 * and thins the stroke from 3 to 2. The clickable is attached either way, so onClick still runs,
 * and callers must ignore clicks that make no sense.
 */
@Composable
fun IncDecButton(
    enabled: Boolean,
    type: IncDec,
    onClick: () -> Unit
) {
    val icon = when (type) {
        IncDec.Increment -> Icons.Filled.Add
        IncDec.Decrement -> Icons.Filled.Remove
    }
    // A remembered interaction source with indication set to null turns off the press ripple, so
    // the drawn circle is the only visual.
    val interactionSource = remember { MutableInteractionSource() }
    val color = if (enabled) WRTheme.colors.primary else Color.LightGray
    val width = if (enabled) 3f else 2f
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
        )
    ){
        // drawCircle centres on the 60.dp canvas by default; its radius and stroke width are pixel
        // values, not dp.
        Canvas(modifier = Modifier.size(60.dp)) {
            drawCircle(
                color = color,
                style = Stroke(width = width),
                radius = 60f
            )
        }
        Icon(
            imageVector = icon,
            tint = color,
            contentDescription = "Checkbox",
            modifier = Modifier.size(28.dp)
        )
    }
}

/**
 * Preview with a coach-sourced count entry of 7 dated today, so the delete link shows.
 */
@Preview
@Composable
fun DeleteEntryPreview() {
    DeleteEntry(
        SimpleCountTrackerEntry(
            "id",
            LocalDate.now(),
            TrackerEntryTypeEnum.Count,
            TrackerEntrySource.Coach,
            7
        ),
        {},
    )
}

/**
 * Shows the delete link only when an entry exists and its id is non-empty; a tap passes that id to
 * deleteTrackerEntry.
 */
@Composable
fun DeleteEntry(
    currentDateUserCountTrackerEntry: SimpleCountTrackerEntry?,
    deleteTrackerEntry: (id: String) -> Unit
) {
    /** ui & ux section **************************************************************************/
    if (currentDateUserCountTrackerEntry != null && !currentDateUserCountTrackerEntry.id.isNullOrEmpty()) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.tracking_delete_entry),
                style = WRTheme.WRTypography.labelLarge,
                color = WRTheme.colors.error,
                modifier = Modifier.clickable { deleteTrackerEntry(currentDateUserCountTrackerEntry.id) }
            )
        }
    }
}

/**
 * Editor for a whole-number count. It renders nothing when fieldValidations is null.
 * userCountValue is the saved value and editedUserValue is the caller-held edit; null means
 * untouched. All changes go out as strings through updateEditedUserValue, and a valid, changed
 * value is committed through updateUIOnTrack.
 */
@Composable
fun EditableUserCountInt(
    userCountValue: Int?,
    units: String,
    currentDate: LocalDate,
    fieldValidations: ArrayList<FieldValidation>?,
    editedUserValue: Int?,
    trackerEntryId: String?,
    updateEditedUserValue: (newValue: String) -> Unit,
    updateUIOnTrack: (newValue: Int) -> Unit,
    deleteTrackerEntry: (id: String) -> Unit,
){
    /** business logic section ******************************************************************/
    if (fieldValidations == null) return
    var isError = false
    // The edit wins over the saved value, and zero is the fallback. For example, edited null with
    // saved 3 shows 3, while both null shows 0, which CountInput renders as an empty field.
    val displayValue = editedUserValue ?: userCountValue ?: 0

    // Keeps its empty-string start value unless validation runs, and is shown only while isError
    // is true.
    var errorMessage: String? = ""

    // Only a user edit is validated, so a saved value that came from elsewhere is never shown as
    // an error.
    if (editedUserValue != null) {
        val validation = ValidationHelper2.validate(displayValue.toString(), fieldValidations)
        isError = validation.passed.not()
        errorMessage = validation.errorMessage
    }


    Timber.d("-- editedUserValue: $editedUserValue")
    Timber.d("-- userCountValue: $userCountValue")
    Timber.d("-- isError: $isError")

    // A change counts only when the edit differs from the saved value. Entering 0 on a day with no
    // saved value is not a change either. For example, saved 4 and edited 4 gives false, saved
    // null and edited 0 gives false, and saved null and edited 2 gives true.
    val edited = editedUserValue != null &&
            userCountValue != editedUserValue &&
            !(userCountValue == null && editedUserValue == 0)
    val enabled = edited && !isError
    Timber.d("-- edited: $edited")
    Timber.d("-- enabled: $enabled")

    // Steps down from the edit, or else from the saved value, and stops at 0 by not calling back.
    // When both are null nothing happens, which covers clicks on the greyed-out button.
    val decrement: (() -> Unit) = {
        if (editedUserValue != null) {
            if (editedUserValue > 0) {
                updateEditedUserValue((editedUserValue - 1).toString())
            } else {
                // Can't go lower than 0
            }
        } else if (userCountValue != null) {
            if (userCountValue > 0) {
                updateEditedUserValue((userCountValue - 1).toString())
            } else {
                // Can't go lower than 0
            }
        }
    }
    // Steps up from the edit, or else from the saved value; with neither present it starts the
    // edit at "1". There is no upper bound here, so limits rest on the field validations.
    val increment: (() -> Unit) = {
        if (editedUserValue != null) {
            updateEditedUserValue((editedUserValue + 1).toString())
        } else if (userCountValue != null) {
            updateEditedUserValue((userCountValue + 1).toString())
        } else {
            updateEditedUserValue(1.toString())
        }
    }


    /** ui & ux section **************************************************************************/
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth()
    ) {


        Row (
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The minus button looks disabled when the shown value is 0, although its click still
            // reaches decrement.
            IncDecButton(
                enabled = displayValue != 0,
                type = IncDec.Decrement,
                onClick = decrement
            )

            // Typed text goes straight to the caller as the new edited value, just like the button
            // steps.
            CountInput(updateValue = updateEditedUserValue, displayValue, isError)

            IncDecButton(
                enabled = true,
                type = IncDec.Increment,
                onClick = increment
            )
        }

        // Shows the unit label with its first letter upper-cased.
        MaterialText(
            text = units.capitalize(),
            modifier = Modifier.padding(vertical = 8.dp)
        )

        // When an error clears, the message fades out over 1000 ms; its appearance uses the
        // default enter transition.
        val exitFadeTransition = fadeOut(animationSpec = tween(1000), targetAlpha = 0.0f)
        AnimatedVisibility(visible = isError, exit = exitFadeTransition) {
            errorMessage?.let { Text(it, color = WRTheme.colors.error) }
        }

        Row(
            modifier = Modifier.width(247.dp).padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label reads "Update" whenever a saved value exists and "Track" otherwise,
            // whether or not the button is enabled.
            val tmpString = if (userCountValue != null) "Update" else "Track"
            // Only the enabled state wires a click, and it commits the shown value. Any exception
            // from updateUIOnTrack is caught and logged, so a failing commit leaves the UI
            // unchanged. The disabled branch draws the same button with no handler.
            if (enabled) {
                WRButton(
                    tmpString,
                    WRColor.primary,
                    WRButtonStyle.Filled,
                    WRButtonState.Normal,
                    width = WRButtonWidth.FullWidth
                ) { try { updateUIOnTrack(displayValue) } catch (e: Exception) {  Timber.d("Invalid") } }
            } else {
                WRButton(
                    tmpString,
                    WRColor.primary,
                    WRButtonStyle.Filled,
                    WRButtonState.Disabled,
                    width = WRButtonWidth.FullWidth
                )
            }
        }

        // This link depends on trackerEntryId, not on an entry object as DeleteEntry does, and it
        // uses a fixed dark red in place of the theme's error colour.
        if (!trackerEntryId.isNullOrEmpty()) {
            Text(
                text = stringResource(R.string.tracking_delete_entry),
                style = WRTheme.WRTypography.labelLarge,
                color = Color(0xFF8F4A4E),
                modifier = Modifier.clickable { deleteTrackerEntry(trackerEntryId) }
            )
        }
    }
}
