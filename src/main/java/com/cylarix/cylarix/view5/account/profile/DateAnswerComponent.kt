/*
 * Shows a profile answer of input type "date" as a read-only text field that opens a Material 3
 * date picker dialog when tapped. The answer text is parsed with DateUtil2.hraStandardDateFormat
 * to preselect a day in the picker and, through prettyDate, to show the date in "MMM dd, yyyy"
 * form. On OK the chosen day is written back into local state as "M/d/y" text, which drives the
 * field again. A preview composable renders it with a sample birth-date answer.
 */
package com.cylarix.cylarix.view5.account.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.network2.UserAnswerClean
import com.cylarix.cylarix.util2.DateUtil2
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

@Composable
fun SettingsAnswerDatePreview() {
    val uiState = getUiState()
    val answer = UserAnswerClean(
        id = "123",
        fieldName = "field name",
        inputLabel = "Birth Date",
        displayOrder = 0,
        inputType = "date",
        isHidden = false,
        userAnswer = "04/05/2012",
        validations = arrayListOf(),
        translatedOptions = arrayListOf(),
    )

    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SettingsAnswerDate(uiState = uiState, answer = answer)
    }

}

fun prettyDate(date: String): String {
    return try {
        // The early return sits inside try, so an empty string and an unparsable string both end
        // as "", leaving the field blank.
        if(date.isEmpty()) {
            return ""
        }
        val dateObj = LocalDate.parse(date, DateUtil2.hraStandardDateFormat)
        // In an English locale, 2012-04-05 is shown as "Apr 05, 2012".
        val format = DateTimeFormatter.ofPattern("MMM dd, yyyy")
        dateObj.format(format)
    } catch(e: Exception) {
        ""
    }
}

@Composable
fun SettingsAnswerDate(
    uiState: ProfileUIState,
    answer: UserAnswerClean
) {
    val placeHolder = answer.inputLabel
    val calendarPickerMainColor = Color(0xFF722276)
    // Keyed on nothing, so only the first answer seeds this state, and later edits live here
    // rather than in answer.
    var profileValue by remember { mutableStateOf(answer.userAnswer ?: "") }

    val localDate = try {
        // A parse failure gives null, and the picker then opens with no date selected.
        LocalDate.parse(profileValue, DateUtil2.hraStandardDateFormat).atStartOfDay()
    } catch (e: Exception) {
        null
    }
    // The picker wants UTC midnight in milliseconds, so 2012-04-05 becomes 1333584000000. The
    // state keeps its first initial value even when profileValue changes later.
    val state = rememberDatePickerState(
        initialSelectedDateMillis = localDate?.let { it.toEpochSecond(ZoneOffset.UTC) * 1000 },
        initialDisplayMode = DisplayMode.Picker,
    )

    var showDialog by remember { mutableStateOf(false) }
    val confirmButton = {
        showDialog = false
        if (state.selectedDateMillis != null) {
            val utc = Calendar.getInstance()
            utc.timeInMillis = state.selectedDateMillis!!
            // The picker reports UTC midnight; shift by the local offset to keep the chosen day
            utc.add(Calendar.MILLISECOND, -(utc.get(Calendar.ZONE_OFFSET) + utc.get(Calendar.DST_OFFSET)))
            // No zero padding, so April 5 2012 is stored as "4/5/2012".
            profileValue = SimpleDateFormat("M/d/y", Locale.US).format(utc.time)
        }
    }

    val clickSelector = { showDialog = !showDialog }
    // The field is disabled, so it takes no typing, and this clickable is what opens the dialog.
    val modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = clickSelector)

    OutlinedTextField(
        modifier = modifier,
        colors = getTextFieldColors(true),
        value = prettyDate(profileValue),
        enabled = false,
        readOnly = true,
        onValueChange = { profileValue = it },
        label = { Text(placeHolder) },
        placeholder = { Text(placeHolder) }
    )

    // Dismiss and CANCEL both just hide the dialog, and the picker state keeps any unconfirmed
    // selection until the next OK.
    if (showDialog) {
        DatePickerDialog(
            colors = DatePickerDefaults.colors(containerColor = Color(0xFFF5F0FF)),
            onDismissRequest = { showDialog = false },
            confirmButton = {
                TextButton(onClick = confirmButton) {
                    Text("OK", color = calendarPickerMainColor)
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }) {
                    Text("CANCEL", color = calendarPickerMainColor)
                }
            }
        ) {
            DatePicker(
                state = state
            )
        }
    }

    Spacer(Modifier.height(12.dp))

}
