/*
 * Composes one labelled dropdown row inside a ConstraintLayout scope and then publishes the
 * resulting constraint set. Each pass rebuilds three refs for the field, the label and the
 * divider, then declares their constraints. After composition, a SideEffect snapshots the
 * container: the first snapshot seeds both start and end, and every later one is sent to the
 * channel. Dropdown open state and selected text live in the passed MutableStates, which this row
 * and fieldIntensityRowView both read and write.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.cylarix.cylarix.network2.FieldOption
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles

import java.util.ArrayList

import kotlinx.coroutines.channels.Channel

/**
 * `IntensityFieldRow.Content` 에서 분리된 ConstraintLayout Content composable입니다.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun IntensityFieldRowContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    trackerField: TrackerField,
    expandedDelegate: MutableState<Boolean>,
    selectedTextDelegate: MutableState<String>,
    fieldOptions: ArrayList<FieldOption>,
    updateInputValue: (String, String?, List<TrackerField>?) -> Unit,
    checkValidation: (String, String, List<TrackerField>) -> Unit
) {
    contentTracker.value = Unit
    // The source is set only while still Unknown, so a source that was already recorded is never
    // replaced by Content.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    with(scope) {
        // Clears the scope before createRefs, so the refs below start fresh on every pass instead
        // of adding to those from earlier passes.
        reset()
        // The destructuring order matters: the first ref is the label, the second is the field and
        // the third is the divider.
        val (labelRef, fieldRef, dividerRef) = createRefs()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(fieldRef) {
                    centerVerticallyTo(parent)
                    // Pins the field's end to the parent's end with zero margin and zero gone
                    // margin.
                    this.end.linkTo(parent.end, 0.dp, 0.dp)
                }
        ) {
            // Each expand request flips the stored value and ignores the Boolean passed in: a tap
            // while false sets true, and the next tap sets false.
            ExposedDropdownMenuBox(
                expanded = expandedDelegate.value,
                onExpandedChange = {
                    expandedDelegate.value = !expandedDelegate.value
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterEnd)
            ) {
                // Receives the same expanded and selected-text states, so changes it makes show up
                // in this row on the next composition.
                fieldIntensityRowView(
                    context = this@ExposedDropdownMenuBox,
                    selectedText = selectedTextDelegate,
                    isDropDownExpanded = expandedDelegate,
                    fieldOptionArray = fieldOptions,
                    updateInputValue = updateInputValue,
                    checkValidation = checkValidation,
                    group = trackerField
                )
            }
        }
        // Padding is applied before constrainAs, so the 25dp start inset sits inside the
        // constrained bounds.
        Text(
            text = trackerField.fieldNameDisplay,
            modifier = Modifier
                .padding(start = 25.dp)
                .constrainAs(labelRef, IntensityFieldRowLabelConstraints),
            style = CommonTextStyles.medium
        )
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .constrainAs(dividerRef, IntensityFieldRowDividerConstraints),
            color = CommonColors.tertiaryGray
        )
    }

    // Runs after each successful composition, so the snapshot reflects the constraints declared in
    // this pass.
    SideEffect {
        val snapshot = RawConstraintSet(scope.containerObject.clone())
        // Either state still being null marks the first composition: both states get the snapshot
        // and nothing is sent.
        if (start.value == null || end.value == null) {
            start.value = snapshot
            // Copies the reference from start, so both states hold the same snapshot object.
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel cannot accept the value, this snapshot is
            // dropped.
            channel.trySend(snapshot)
        }
    }
}
