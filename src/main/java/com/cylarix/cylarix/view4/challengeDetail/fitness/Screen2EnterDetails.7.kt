package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.challengeDetail.FitnessFieldData

// Row for the duration field: label, current value, validation message and a divider.
@Composable
fun DurationRow(
    trackerField: TrackerField,
    isRequired: Boolean,
    listOfFitnessData: SnapshotStateList<FitnessFieldData>,
    onDurationClick: () -> Unit,
) {
    // The whole row, at least 60dp tall, opens the duration entry.
    val mModifier =
        Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 60.dp)
            .clickable { onDurationClick() }

    ConstraintLayout(modifier = mModifier) {
        val (title, displayValue, error, divider) = createRefs()

        // Case-insensitive match on the field name. If no entry matches, this is null, and so is
        // every validationResult check below.
        val duration =
            listOfFitnessData.find { it.trackerField?.fieldName?.lowercase() == "duration" }

        // Only an explicit pass centers the value vertically. A failed result, a null result or a
        // missing entry anchors it to the top with 15dp padding, leaving room for the error line
        // below.
        val inputModifier =
            if (duration?.validationResult?.passed == true) {
                Modifier
                    .fillMaxWidth()
                    .padding(end = 35.dp)
                    .constrainAs(displayValue) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            } else {
                Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp, end = 35.dp)
                    .constrainAs(displayValue) {
                        top.linkTo(parent.top)
                    }
            }

        Box(
            modifier = inputModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            val durationToDisplay = getDisplayDuration(duration)
            Text(
                text = durationToDisplay,
                modifier = Modifier.fillMaxWidth(),
                color =
                    if (duration?.inputValue == null) {
                        CommonColors.secondaryGray
                    } else {
                        CommonColors.textColor
                    },
                textAlign = TextAlign.End,
                style = CommonTextStyles.medium,
            )
        }

        // Mirrors inputModifier so the label and value share the same vertical alignment in each
        // state.
        val fieldNameModifier =
            if (duration?.validationResult?.passed == true) {
                Modifier
                    .padding(start = 25.dp)
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            } else {
                Modifier
                    .padding(start = 25.dp, top = 15.dp)
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
            }

        Text(
            text =
                if (isRequired) {
                    "${trackerField.fieldNameDisplay}*"
                } else {
                    trackerField.fieldNameDisplay
                },
            modifier = fieldNameModifier,
            style = CommonTextStyles.medium,
        )

        // Only an explicit false shows the error. A null validationResult shows no message even
        // though the top-anchored layout is used.
        if (duration?.validationResult?.passed == false) {
            // A failed result without a message still renders, as an empty Text.
            val errorMessage: String = duration.validationResult?.errorMessage.orEmpty()
            Text(
                text = errorMessage,
                modifier =
                    Modifier
                        .padding(horizontal = 25.dp, vertical = 10.dp)
                        .constrainAs(error) {
                            // The error is placed under the title, so the title must also be
                            // top-anchored in the failed case, as fieldNameModifier does.
                            top.linkTo(title.bottom)
                        },
                color = CommonColors.cancelRed,
                style = CommonTextStyles.medium,
            )
        }

        // Divider
        Divider(
            modifier =
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .constrainAs(divider) {
                        top.linkTo(parent.top)
                    },
            color = CommonColors.tertiaryGray,
        )
    }
}
