/*
 * Builds the duration row inside a ConstraintLayout scope from the entry named duration in the
 * shared fitness data list. Its validation result picks the constraints and padding for the value
 * and the label. A passed result centers both vertically with no top padding. Anything else
 * top-aligns them with 15dp top padding and, on an explicit failure, adds a red error line below
 * the label. After each composition, a remembered DurationRowSideEffect captures the scope's
 * constraints for the start and end states or the channel.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.challengeDetail.FitnessFieldData
import kotlinx.coroutines.channels.Channel

/** Content of the duration row's ConstraintLayout: value, label, validation error and divider. */
private class DurationRowConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val listOfFitnessData: SnapshotStateList<FitnessFieldData>,
    private val isRequired: Boolean,
    private val trackerField: TrackerField,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Sets the composition source to content only while it is still unknown, so a source
        // already recorded is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous pass's constraints so that createRefs and the constrainAs calls
        // below build them again on every recomposition.
        scope.reset()
        val (fitnessDuration, fitnessDurationInput, fitnessDurationError, divider) = scope.createRefs()
        // Names are compared after lowercasing, so Duration or DURATION also match. The first
        // match wins, and no match leaves duration null.
        val duration = listOfFitnessData.find { it.trackerField?.fieldName?.lowercase() == "duration" }
        val fitnessDurationModifier =
            with(scope) {
                // A null entry or a missing validation result is not true here, so it takes the
                // top-aligned branch with 15dp top padding.
                if (duration?.validationResult?.passed == true) {
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 0.dp, end = 35.dp, bottom = 0.dp)
                        .constrainAs(fitnessDurationInput, DurationRowInputModifierValid)
                } else {
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 15.dp, end = 35.dp, bottom = 0.dp)
                        .constrainAs(fitnessDurationInput, DurationRowInputModifierInvalid)
                }
            }
        Box(
            modifier = fitnessDurationModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = getDisplayDuration(duration),
                modifier = Modifier.fillMaxWidth(),
                color = if (duration?.inputValue == null) {
                    // Gray is used while inputValue is null, which includes the case where there
                    // is no duration entry at all.
                    CommonColors.secondaryGray
                } else {
                    CommonColors.textColor
                },
                textAlign = TextAlign.End,
                style = CommonTextStyles.medium,
            )
        }
        // Same test as the value's branch, so the label and the value always switch between
        // centered and top-aligned together.
        val checkPassed = duration?.validationResult?.passed
        val fitnessDurationFieldModifier =
            with(scope) {
                if (checkPassed == true) {
                    Modifier
                        .padding(start = 25.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .constrainAs(fitnessDuration, DurationRowFieldNameCentered)
                } else {
                    Modifier
                        .padding(
                            start = 25.dp,
                            top = 15.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                        .constrainAs(fitnessDuration, DurationRowFieldNameStart)
                }
            }
        // Required fields get a trailing asterisk, so a display name of Duration renders as
        // Duration*.
        Text(
            text = if (isRequired) "${trackerField.fieldNameDisplay}*" else trackerField.fieldNameDisplay,
            modifier = fitnessDurationFieldModifier,
            style = CommonTextStyles.medium,
        )
        // Unlike the layout branches, a null validation result shows no error here. Only an
        // explicit failure adds the error line.
        if (duration?.validationResult != null && duration.validationResult?.passed == false) {
            // Keyed on the reference, so the same constraint lambda is reused until createRefs
            // hands out a different one.
            val errorConstraints = remember(fitnessDuration) { DurationRowErrorBelowFieldName(fitnessDuration) }
            // A failure without a message still draws the padded error text, showing an empty
            // string.
            Text(
                text = duration.validationResult?.errorMessage ?: "",
                modifier = with(scope) {
                    Modifier
                        .padding(horizontal = 25.dp, vertical = 10.dp)
                        .constrainAs(fitnessDurationError, errorConstraints)
                },
                color = CommonColors.cancelRed,
                style = CommonTextStyles.medium,
            )
        }
        Divider(
            modifier = with(scope) {
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .constrainAs(divider, DurationRowDividerBelow)
            },
            color = CommonColors.tertiaryGray,
        )
        // Rebuilt only when the scope or the channel changes. SideEffect runs it after every
        // successful composition, so it captures the constraints declared above.
        val sideEffect = remember(scope, channel) { DurationRowSideEffect(scope, start, end, channel) }
        SideEffect(sideEffect)
    }
}
