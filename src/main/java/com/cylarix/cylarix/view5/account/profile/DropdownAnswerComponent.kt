/*
 * Renders a profile answer as a read-only text field that opens a dialog listing the answer's
 * translated options. SettingsAnswerDropdown seeds a remembered selection from the stored
 * userAnswer through getSelectedOption, and tapping the field flips a flag that shows
 * DropdownDialog. Picking an option in the dialog writes it to both the remembered state and
 * answer.userAnswer, then closes the dialog.
 */
package com.cylarix.cylarix.view5.account.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.cylarix.cylarix.network2.TranslatedOptionClean
import com.cylarix.cylarix.network2.UserAnswerClean
import java.util.ArrayList

/**
 * Null or empty input gives null; otherwise the first option whose value equals userAnswer, so "b"
 * against options a, b picks b, and a value with no match gives null.
 */
fun getSelectedOption(
    userAnswer: String?,
    options: ArrayList<TranslatedOptionClean>
): TranslatedOptionClean? = when {
    userAnswer.isNullOrEmpty() -> null
    else -> options.find { it.value == userAnswer }
}

@Composable
fun SettingsAnswerDropdown(uiState: ProfileUIState, answer: UserAnswerClean) {
    val label = answer.inputLabel
    // With no keys, remember computes this only on first composition, so later changes to
    // answer.userAnswer made elsewhere do not re-seed the shown selection.
    val selectedOption = remember { mutableStateOf(getSelectedOption(answer.userAnswer, answer.translatedOptions)) }
    // Updating the state recomposes the field text, while answer.userAnswer stores the option's
    // value rather than its displayValue.
    val onSelection: (TranslatedOptionClean) -> Unit = {
        selectedOption.value = it
        answer.userAnswer = it.value
    }
    val openAlertDialog = remember { mutableStateOf(false) }
    when {
        // The dialog exists only while the flag is true, and its dismiss callback clears the flag.
        openAlertDialog.value -> {
            DropdownDialog(
                title = answer.inputLabel,
                onDismissRequest = { openAlertDialog.value = false },
                onSelection = onSelection,
                answer = answer
            )
        }
    }
    val colors = getTextFieldColors(true)
    // The field itself is not editable; clicking it toggles the option dialog.
    OutlinedTextField(
        value = if (selectedOption.value == null) "" else selectedOption.value!!.displayValue,
        onValueChange = {},
        enabled = false,
        readOnly = true,
        label = { Text(label) },
        placeholder = { Text(label) },
        singleLine = false,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { openAlertDialog.value = !openAlertDialog.value },
        colors = colors
    )
    // Leaves 12dp of space below the field.
    Spacer(modifier = Modifier.height(12.dp))
}


@Composable
fun DropdownDialog(
    title: String,
    onDismissRequest: () -> Unit,
    onSelection: (TranslatedOptionClean) -> Unit,
    answer: UserAnswerClean
) {
    Dialog(onDismissRequest = { onDismissRequest() }) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            // Height is capped at 128dp, and verticalScroll lets longer option lists scroll inside
            // the card.
            Column(
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(0.dp, 128.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(text = title)



                answer.translatedOptions.forEach { option ->
                    Text(
                        text = option.displayValue,
                        modifier = Modifier
                            .clickable {
                                // Selection runs before dismissal, so the new value is stored
                                // before the dialog closes.
                                onSelection(option)
                                onDismissRequest()
                            }
                            .fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Shows only the option's displayValue as plain text.
 */
@Composable
fun DropdownOption(onSelection: (String) -> Unit, option: TranslatedOptionClean) {
    Text(text = option.displayValue)
}
