/*
 * Renders one fitness input row (distance, steps or calories) inside a shared ConstraintLayout
 * scope, and tells the surrounding layout when the row has been rebuilt. The class holds the
 * shared layout state, the field's metadata, the list of fitness entries and three callbacks, and
 * its composable invoke builds the row from them. Each composition sets up the scope, matches the
 * tracker field to its entry by lower-cased field name, then lays out the text field, its name
 * label, an optional error message and a bottom divider. Edits go to the update callback and then
 * the validation callback, and gaining focus calls the auto-populate callback. After each
 * successful composition a Unit is sent on the channel.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.ui.res.stringResource
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseDataValue
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.DecimalDisplayHelper
import com.cylarix.cylarix.view4.challengeDetail.FitnessFieldData
import kotlinx.coroutines.channels.Channel
import java.util.Locale

internal class TextFieldRowConstraintLayoutContent(private val contentTracker: MutableState<Unit>,
                                                   private val compositionSource: Ref<CompositionSource>,
                                                   private val scope: ConstraintLayoutScope,
                                                   private val channel: Channel<Unit>,
                                                   private val start: MutableState<Any>,
                                                   private val end: MutableState<Any>,
                                                   private val trackerField: TrackerField,
                                                   private val distanceTypeString: String,
                                                   private val listOfFitnessData: SnapshotStateList<FitnessFieldData>,
                                                   private val isRequired: Boolean,
                                                   private val autoPopulateFields: () -> Unit,
                                                   private val updateInputValue: (String, TrackerField, GetTrackerEntriesResponseDataValue?) -> Unit,
                                                   private val checkValidation: (String, TrackerField, GetTrackerEntriesResponseDataValue?) -> Unit) {


    @Composable
    operator fun invoke() {
        // Writes the tracker state on every composition; observers are notified only if the
        // state's mutation policy treats a repeated Unit as a change.
        contentTracker.value = Unit
        // Only the first composition moves the source from Unknown to Content; any other value
        // already set is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first means the refs created below start fresh on each recomposition
        // instead of piling up.
        scope.reset()

        with(scope) {
                val (fieldNameTag, textFieldTag, fieldErrorTag, dividerTag) = createRefs()

                val focusManager = LocalFocusManager.current

                var textFieldLabel = ""

                // The field name is matched without regard to case using Locale.ROOT, so
                // "Distance" and "DISTANCE" both take the distance branch; any other name gets an
                // empty label and no data.
                val fitnessData = when (trackerField.fieldName.lowercase(Locale.ROOT)) {
                    "distance" -> {
                        // Any unit string other than a case-insensitive "miles", including an
                        // empty one, gets the kilometers label.
                        textFieldLabel = if (distanceTypeString.lowercase(Locale.ROOT) == "miles") {
                            stringResource(R.string.abbreviated_miles)
                        } else {
                            stringResource(R.string.abbreviated_kilometers)
                        }

                        // find returns the first entry whose field name matches, or null if none
                        // does, and null leaves the text field empty with no error shown.
                        listOfFitnessData.find { it.trackerField?.fieldName?.lowercase(Locale.ROOT) == "distance" }
                    }
                    "steps" -> {
                        // The steps label is lower-cased for the placeholder, while the other
                        // labels are used as the resources give them.
                        textFieldLabel = stringResource(R.string.view_tracker_steps).lowercase(Locale.ROOT)

                        listOfFitnessData.find { it.trackerField?.fieldName?.lowercase(Locale.ROOT) == "steps" }
                    }
                    "calories" -> {
                        textFieldLabel = stringResource(R.string.abbreviated_calories)

                        listOfFitnessData.find { it.trackerField?.fieldName?.lowercase(Locale.ROOT) == "calories" }
                    }
                    else -> {
                        textFieldLabel = ""
                        null
                    }
                }

                // Both branches build the same modifier, which pins the field box to the top and
                // end of the parent with 25dp of end padding.
                Box(
                    modifier = if (fitnessData?.validationResult?.passed == true) {
                        Modifier
                            .fillMaxWidth()
                            .padding(end = 25.dp)
                            .constrainAs(textFieldTag) {
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                            }
                    } else {
                        Modifier
                            .fillMaxWidth()
                            .padding(end = 25.dp)
                            .constrainAs(textFieldTag) {
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                            }
                    },
                    contentAlignment = Alignment.TopStart
                ) {
                    val textFieldDefaultsColors = TextFieldDefaults.colors()
                    TextField(
                        value = DecimalDisplayHelper.roundValueToTwoDecimals(
                            fitnessData?.inputValue?.value
                        ).let {
                            if (trackerField.fieldName.lowercase(Locale.ROOT) == "distance" && it.isNotEmpty()) {
                                "$it $distanceTypeString"
                            } else {
                                it
                            }
                        },
                        onValueChange = { newValue ->
                            updateInputValue(newValue, trackerField, null)
                            checkValidation(newValue, trackerField, null)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged { focusState ->
                                // Auto populate the related fitness fields once this field gains focus
                                if (focusState.hasFocus) {
                                    // This runs on every focus event that has focus, not only the
                                    // first one. Losing focus does not call it.
                                    autoPopulateFields()
                                }
                            },
                        textStyle = CommonTextStyles.medium.copy(textAlign = TextAlign.End),
                        placeholder = {
                            Text(
                                text = textFieldLabel,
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
                        colors = textFieldDefaultsColors.copy(
                            unfocusedContainerColor = Color.White,
                            focusedContainerColor = Color.White,
                            errorContainerColor = Color.White,
                            errorLabelColor = MaterialTheme.colorScheme.error,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        )
                    )
                }
                Text(
                    text = if (isRequired) {
                        // An asterisk after the display name marks a required field.
                        trackerField.fieldNameDisplay + "*"
                    } else {
                        trackerField.fieldNameDisplay
                    },
                    modifier = if (fitnessData?.validationResult?.passed == true) {
                        Modifier
                            .padding(start = 25.dp)
                            .constrainAs(fieldNameTag) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            }
                    } else {
                        Modifier
                            .padding(top = 15.dp, start = 25.dp)
                            .constrainAs(fieldNameTag) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            }
                    },
                    style = CommonTextStyles.medium
                )

                // The error appears only when passed is explicitly false; a null result shows
                // nothing, even though the label above still gets the non-passing padding.
                if (fitnessData?.validationResult?.passed == false) {
                    Text(
                        text = fitnessData.validationResult?.errorMessage ?: "",
                        modifier = Modifier
                            .padding(horizontal = 25.dp, vertical = 10.dp)
                            .constrainAs(fieldErrorTag) {
                                // The error is placed under the field name, so it sits below the
                                // label and not below the text field.
                                top.linkTo(fieldNameTag.bottom)
                                start.linkTo(parent.start)
                            },
                        color = CommonColors.cancelRed,
                        style = CommonTextStyles.medium
                    )
                }

                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .constrainAs(dividerTag) {
                            // Only the bottom is constrained, which holds the divider on the row's
                            // lower edge.
                            bottom.linkTo(parent.bottom)
                        },
                    color = CommonColors.tertiaryGray
                )

                // Notifies the layout that the content has been rebuilt
                val helper: () -> Unit = remember(scope, channel) {
                    {
                        // trySend does not suspend, and its result is discarded, so a send that
                        // cannot be delivered is dropped without an error.
                        channel.trySend(Unit)
                    }
                }
                // SideEffect runs the helper after every composition that completes successfully,
                // so the channel gets one signal per rebuild of this row.
                SideEffect(helper)
            }
    }
}
