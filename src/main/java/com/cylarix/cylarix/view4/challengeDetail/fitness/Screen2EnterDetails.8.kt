package com.cylarix.cylarix.view4.challengeDetail.fitness

import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.DecimalDisplayHelper
import com.cylarix.cylarix.view4.challengeDetail.FitnessFieldData
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Formats the entered duration (in minutes) as "hh:mm", or returns the
 * abbreviated minutes label when no value is present.
 */
@Composable
fun getDisplayDuration(data: FitnessFieldData?): String
{
    // The value is rounded up to whole minutes before splitting, so 125.4 becomes 126, which shows
    // as "02:06". Hours are never capped: 6000 minutes shows as "100:00".
    return data?.inputValue?.value?.toDouble()?.let {
        val timeVal = ceil(it)

        val hours = floor(timeVal / 60).toInt()
        val minutes = (timeVal - (hours * 60)).toInt()
        val hoursStr = hours.toString().padStart(2, '0')
        val minutesStr = minutes.toString().padStart(2, '0')

        "$hoursStr:$minutesStr"
    } ?: stringResource(id = R.string.abbreviated_minutes)
}

@Composable
fun TextFieldRow(
    trackerField: TrackerField,
    isRequired: Boolean,
    distanceTypeString: String,
    listOfFitnessData: SnapshotStateList<FitnessFieldData>,
    checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit,
    updateInputValue: (String, String, String) -> Unit,
    autoPopulateFields: () -> Unit,
) {

    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver
    // The effect is keyed on the observer, so it re-registers if the view's observer changes.
    // onDispose removes the listener so a disposed row stops reacting to layouts.
    DisposableEffect(viewTreeObserver) {
        // Auto-populate the related fields once the keyboard is closed on the distance row
        val observer = ViewTreeObserver.OnGlobalLayoutListener {
            val isKeyBoardVisible = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime())

            // A null result, such as when the view has no root insets, does not count as hidden
            // and triggers nothing.
            if (isKeyBoardVisible == false) {
                when(trackerField.fieldName.lowercase()) {
                    "distance" -> {
                        autoPopulateFields()
                    }
                }
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(observer)
        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(observer)
        }
    }

    ConstraintLayout (
        modifier = Modifier
            .sizeIn(minHeight = 60.dp)
            .fillMaxWidth()
    ) {

        val (fieldName, textField, errorMessage, divider) = createRefs()

        val focusManager = LocalFocusManager.current

        var label = ""
        var data: FitnessFieldData? = null

        // Any other field name leaves the label empty and data null. With null data, validation
        // counts as not passed, so the row uses the top-anchored layout and shows no error.
        when(trackerField.fieldName.lowercase()) {
            "distance" -> {
                label = if(distanceTypeString.lowercase() == "miles")
                    stringResource(id = R.string.abbreviated_miles)
                else
                    stringResource(id = R.string.abbreviated_kilometers)

                data = listOfFitnessData.find {
                    it.trackerField?.fieldName?.lowercase() == "distance"
                }
            }
            "steps" -> {
                label = stringResource(id = R.string.view_tracker_steps).lowercase()
                data = listOfFitnessData.find {
                    it.trackerField?.fieldName?.lowercase() == "steps"
                }
            }
            "calories" -> {
                label = stringResource(id = R.string.abbreviated_calories)
                data = listOfFitnessData.find {
                    it.trackerField?.fieldName?.lowercase() == "calories"
                }
            }
        }

        // A passed field is centred vertically. Otherwise it is pinned to the top, leaving room
        // for the error text below the label.
        val inputModifier = if(data?.validationResult?.passed == true) {
            Modifier
                .fillMaxWidth()
                .padding(end = 25.dp)
                .constrainAs(textField) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
        }
        else {
            Modifier
                .fillMaxWidth()
                .padding(end = 25.dp)
                .constrainAs(textField) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
        }

        // For distance, the unit is appended only to a non-empty value, so an empty field still
        // shows the placeholder.
        var logValue = DecimalDisplayHelper.roundValueToTwoDecimals(data?.inputValue?.value)
        if(trackerField.fieldName.lowercase() == "distance" && logValue.isNotEmpty()) {
            logValue = "$logValue $distanceTypeString"
        }

        Box(modifier = inputModifier) {
            TextField(
                value = logValue,
                onValueChange = { newValue ->
                    updateInputValue(newValue, trackerField.fieldName, trackerField.fieldNameDisplay)
                    checkValidation(newValue, trackerField.fieldValidations, trackerField.fieldName)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { focusState ->
                        if (!focusState.isFocused && trackerField.fieldName.lowercase() == "distance") {
                            // Losing focus also triggers auto-population. Pressing Done clears
                            // focus, so it reaches this path too.
                            autoPopulateFields()
                        }
                    },
                textStyle = CommonTextStyles.medium.copy(textAlign = TextAlign.End),
                placeholder = {
                    Text(
                        text = label,
                        modifier = Modifier.fillMaxWidth(),
                        style = CommonTextStyles.medium.copy(textAlign = TextAlign.End)
                    )
                },
                visualTransformation = VisualTransformation.None,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() }
                ),
                colors = TextFieldDefaults.colors().copy(
                    unfocusedContainerColor = Color.White,
                    focusedContainerColor = Color.White,
                    errorContainerColor = Color.White,
                    errorLabelColor = MaterialTheme.colorScheme.error,
                    disabledIndicatorColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                )
            )
        }

        val fieldNameDisplay = if (isRequired) "${trackerField.fieldNameDisplay}*" else trackerField.fieldNameDisplay
        // The 15.dp top padding lines the label up with the top-anchored text field when
        // validation has not passed.
        val fieldNameModifier = if (data?.validationResult?.passed == true) {
            Modifier
                .padding(start = 25.dp)
                .constrainAs(fieldName) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
        } else {
            Modifier
                .padding(start = 25.dp, top = 15.dp)
                .constrainAs(fieldName) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        }

        Text(
            text = fieldNameDisplay,
            modifier = fieldNameModifier,
            style = CommonTextStyles.medium
        )

        // The error shows only when passed is explicitly false. A null result means nothing has
        // been validated yet.
        if(data?.validationResult?.passed != null && data.validationResult?.passed == false) {
            Text(
                text = data.validationResult?.errorMessage ?: "",
                modifier = Modifier
                    .padding(horizontal = 25.dp, vertical = 10.dp)
                    .constrainAs(errorMessage) {
                        top.linkTo(fieldName.bottom)
                        start.linkTo(parent.start)
                    },
                color = CommonColors.cancelRed,
                style = CommonTextStyles.medium
            )
        }


        // The divider is pinned only to the bottom, so it sits under the whole row whatever the
        // row's height.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .constrainAs(divider) {
                    bottom.linkTo(parent.bottom)
                },
            color = CommonColors.tertiaryGray
        )
    }
}
