package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.chargemap.compose.numberpicker.FullHours
import com.chargemap.compose.numberpicker.Hours
import com.chargemap.compose.numberpicker.HoursNumberPicker
import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.challengeDetail.FitnessFieldData

import java.util.ArrayList
import kotlin.math.floor

// Enabled only when no field failed validation, some input differs from the
// server value, and a field other than intensity has a value.
fun shouldEnableBottomButton(
    listOfFitnessData: SnapshotStateList<FitnessFieldData>
): Boolean {
    var changed = false
    var hasBaseline = false

    for (fieldData in listOfFitnessData) {

        // Any failed field disables the button, whatever the other fields hold. A field with no
        // validation result yet does not block it.
        if (fieldData.validationResult?.passed == false) {
            return false
        }

        // Clearing a field to empty does not count as a change.
        if (fieldData.inputValue?.value !=
            fieldData.currentServerValue?.value &&
            fieldData.inputValue?.value?.isNotEmpty() == true
        ) {
            changed = true
        }

        // A value in the intensity field alone is not enough to enable the button.
        if (!fieldData.inputValue?.value.isNullOrEmpty() &&
            fieldData.trackerField?.fieldName?.lowercase() != "intensity"
        ) {
            hasBaseline = true
        }
    }

    return changed && hasBaseline
}
@Composable
fun DurationNumberPicker(
    setDurationValue: (Hours) -> Unit,
    durationValidations: ArrayList<FieldValidations>?,
    listOfFitnessData: SnapshotStateList<FitnessFieldData>,
    checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit
) {
    val durationData =
        listOfFitnessData.find { it.trackerField?.fieldName?.lowercase() == "duration" }
    // Starts at 0 h 0 m when there is no duration field or its value is absent.
    var durationValue by remember { mutableStateOf<Hours>(FullHours(hours = 0, minutes = 0)) }

    // The stored duration is in minutes.
    durationData?.let { data ->
        data.inputValue?.let { input ->
            input.value?.toDouble()?.let { durationInMinutes ->
                val dur = Math.ceil(durationInMinutes)

                // Stored minutes are rounded up to whole minutes before the split. For example,
                // 125.4 becomes 126, which shows as 2 h 6 m.
                val originalHours = floor(dur / 60).toInt()
                val originalMinutes = (dur - (originalHours * 60)).toInt()

                val originalDuration =
                    FullHours(hours = originalHours, minutes = originalMinutes)
                durationValue = originalDuration
            }
        }
    }

    Box(
        modifier = Modifier.padding(25.dp),
        contentAlignment = Alignment.TopStart
    ) {

        HoursNumberPicker(
            dividersColor = ComposeBrandHelper.composeBrandingColor,
            value = durationValue,
            hoursDivider = {
                Text(text = "h")
            },
            minutesDivider = {
                Text(text = "m")
            },
            onValueChange = {
                durationValue = it
                setDurationValue(
                    it
                )
                val data = (durationValue.hours * 60) + (durationValue.minutes)
                durationValidations?.let {
                    // Validation runs only when duration rules exist. It receives total minutes as
                    // a string, so 2 h 6 m is sent as "126".
                    checkValidation(
                        data.toString(),
                        durationValidations,
                        "Duration"
                    )
                }
            }
        )
    }
}
