/*
 * Shows a chosen whole number in a read-only outlined field and lets the user change it through a
 * dialog of numbered radio rows. A click on the field flips a remembered flag, and while that flag
 * is true NumberDropdown composes DropdownDialog. The dialog offers "1" to "7" for
 * DropDownType.OneToSeven and "1" to "30" for any other type. Picking a row hands its text to a
 * callback that turns it into an Int for updateValue, then clears the flag, which takes the dialog
 * out of composition.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.WRTheme

@Composable
fun NumberDropdown(type: DropDownType, value: Int, updateValue: (Int) -> Unit) {

    // The same type check picks the dialog title and the field placeholder, so both always
    // describe the same range.
    val options: String = when (type) {
        DropDownType.OneToSeven -> "Days Per Week"
        else -> "Total Challenge"
    }

    // Keyed on updateValue, so a new parent callback rebuilds the lambda. toInt() cannot throw
    // here, because it only ever receives the numeric strings listed in DropdownDialog.
    val onSelection: (String) -> Unit = remember(updateValue) {
        { it ->
            val modifierValue: Int = it.toInt()
            updateValue(modifierValue)
        }
    }

    // Remembered across recompositions, so the dialog stays open while value changes underneath
    // it.
    val openAlertDialog = remember { mutableStateOf(false) }

    // Here is the dialog that will open
    when {
        // The dialog is composed only while the flag is true. Both dismissal and selection set it
        // back to false.
        openAlertDialog.value -> {
            DropdownDialog(options,
                onDismissRequest = { openAlertDialog.value = false },
                onSelection = onSelection,
                value.toString(),
                type)
        }
    }

    // initialize the modifier

    val useAmountModifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = remember {
            { openAlertDialog.value = openAlertDialog.value.not() }
        })

    // readOnly with an empty onValueChange means typing never changes the text. The shown number
    // comes only from the value parameter.
    OutlinedTextField(
        value = value.toString(),
        onValueChange = {},
        enabled = false,
        readOnly = true,
        textStyle = WRTheme.wRTypography.bodySmall,
        modifier = useAmountModifier,
        placeholder = {
            Text(
                text = options,
                style = WRTheme.wRTypography.bodySmall
            )
        },
        trailingIcon = {
            Icon(
                Icons.Default.ArrowDropDown,
                contentDescription = null,
                Modifier.padding(8.dp)
            )

        },
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = WRTheme.colors.black,
            cursorColor = WRTheme.colors.black,
            focusedBorderColor = colorResource(R.color.tracker_button_disabled),
            unfocusedBorderColor = colorResource(R.color.tracker_button_disabled),
            focusedLabelColor = colorResource(R.color.tracker_button_disabled)
        )

    )
        // Leaves fixed space below the field for whatever the caller places next.
        Spacer(Modifier.height(12.dp))
}

/**
 * Renders the dialog alone with the short range and "2" marked, without the field or any state.
 */
@Preview
@Composable
fun DropdownDialogPreview() {
    DropdownDialog(
        "Hello",
        onDismissRequest = {},
        onSelection = {},
        "2",
        DropDownType.OneToSeven)
}

/**
 * answer is compared as text with each option, so it must be written the way the options are (for
 * example "5", not "05"). An answer outside the range leaves every radio button unselected.
 */
@Composable
fun DropdownDialog(
    title: String,
    onDismissRequest: () -> Unit,
    onSelection: (String) -> Unit,
    answer: String,
    type: DropDownType
) {

    // Every type other than OneToSeven falls into the 1 to 30 list, so any new enum value gets
    // that range unless it is added here.
    val options: Array<String> = when (type) {
        DropDownType.OneToSeven -> arrayOf("1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7")
        else ->  arrayOf("1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15",
            "16",
            "17",
            "18",
            "19",
            "20",
            "21",
            "22",
            "23",
            "24",
            "25",
            "26",
            "27",
            "28",
            "29",
            "30")
    }
    // Thirty rows can be taller than the dialog, so the column scrolls. The state is remembered so
    // the scroll position survives recomposition.
    val scrollState: ScrollState = rememberScrollState()

    Dialog(onDismissRequest = { onDismissRequest() },
        ) {
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp))
        {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .verticalScroll(scrollState)
            ) {
                Text(
                    text = title,
                    style = WRTheme.wRTypography.bodySmall
                )
                options.forEach { option ->
                    // Picking an option reports it and closes the dialog
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The choice is reported before dismissal, so the parent receives
                                // the new value before the flag closes the dialog.
                                onSelection(option)
                                onDismissRequest()
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The radio button repeats the row's click action, so a tap on either one
                        // reports the option and closes the dialog.
                        RadioButton(
                            selected = option == answer,
                            onClick = {
                                onSelection(option)
                                onDismissRequest()
                            }
                        )
                        Text(text = option)
                    }
                }
            }
        }
    }
}
