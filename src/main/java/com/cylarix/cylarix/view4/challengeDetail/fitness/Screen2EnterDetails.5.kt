package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.cylarix.cylarix.network2.FieldOption
import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.challengeDetail.FitnessFieldData

// Form row for the intensity field: a label, an option dropdown and a divider in a constraint layout.
// When no intensity value has been entered yet, the first option is reported as the initial value.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IntensityFieldRow(
    trackerField: TrackerField,
    listOfFitnessData: SnapshotStateList<FitnessFieldData>,
    updateInputValue: (String, String, String) -> Unit,
    checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit
) {
    val fieldOption = trackerField.fieldOptions
    val fitnessData =
        listOfFitnessData.find { it.trackerField?.fieldName?.lowercase() == "intensity" }
    // fieldOptions must be non-empty whenever no intensity value exists yet. Otherwise the [0]
    // lookup throws instead of supplying the default.
    val value = fitnessData?.inputValue?.displayValue ?: fieldOption[0].optionName
    val optionValue = fitnessData?.inputValue?.value ?: fieldOption[0].optionValue
    // This runs during composition, so it repeats on every recomposition until a display value is
    // stored. It reports the first option as the initial selection.
    if (fitnessData?.inputValue?.displayValue.isNullOrEmpty()) {
        updateInputValue("intensity", optionValue, value)
    }
    // The state is seeded only on first composition. Later changes to fitnessData's display value
    // do not reach this state; only menu clicks update it.
    val state = remember {
        mutableStateOf(value)
    }
    val expanded = remember { mutableStateOf(false) }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 60.dp)
    ) {
        val (labelTextRef, boxRef, dividerRef) = createRefs()

        Box(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(boxRef) {
                end.linkTo(parent.end, margin = 25.dp)
                start.linkTo(parent.start)
                top.linkTo(parent.top, margin = 30.dp, goneMargin = 15.dp)
                bottom.linkTo(parent.bottom)
                // The box spans the full width up to 25dp from the parent's end and fills the
                // height below the 30dp top margin.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        ) {

            ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = {
                    expanded.value = !expanded.value
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterEnd)
            ) {
                DropdownMenu(
                    state = state,
                    expanded = expanded,
                    fieldOption = fieldOption,
                    updateInputValue = updateInputValue,
                    checkValidation = checkValidation,
                    trackerField = trackerField
                )
            }
        }
        Text(
            text = trackerField.fieldNameDisplay,
            style = CommonTextStyles.medium,
            modifier = Modifier
                .padding(start = 25.dp)
                .constrainAs(labelTextRef) {
                    end.linkTo(boxRef.start, margin = 16.dp, goneMargin = 0.dp)
                    start.linkTo(parent.start)
                    top.linkTo(parent.top, margin = 30.dp, goneMargin = 15.dp)
                    bottom.linkTo(parent.bottom, margin = 20.dp, goneMargin = 0.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                })

        Divider(
            color = CommonColors.tertiaryGray,
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .constrainAs(dividerRef) {
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    // The divider is pinned to the bottom edge at a fixed 1dp height across the
                    // full width.
                    height = Dimension.value(1.dp)
                }
        )
    }
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.DropdownMenu(
    state:MutableState<String>,
    expanded:MutableState<Boolean>,
    fieldOption: List<FieldOption>,
    updateInputValue: (String, String, String) -> Unit,
    checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit,
    trackerField: TrackerField
)
{
    ExposedDropdownMenu(
        modifier = Modifier
            .fillMaxWidth()
            .background(CommonColors.primaryWhite),
        expanded = expanded.value,
        onDismissRequest = {
            expanded.value = false
        }) {
        fieldOption.forEach() { selectedOption: FieldOption ->
            DropdownMenuItem(
                modifier = Modifier.background(color = CommonColors.primaryWhite),
                onClick = {
                    state.value = selectedOption.optionName
                    expanded.value = false
                    updateInputValue(
                        "intensity",
                        selectedOption.optionValue,
                        selectedOption.optionName
                    )
                    checkValidation("intensity", ArrayList(), selectedOption.optionValue)
                }) {
                Text(
                    text = selectedOption.optionName,
                    modifier = Modifier.wrapContentWidth(),
                    style = if (state.value == selectedOption.optionName) {
                        CommonTextStyles.medium
                    } else {
                        CommonTextStyles.regularBlackSelected
                    }
                )
            }

        }
    }
}
