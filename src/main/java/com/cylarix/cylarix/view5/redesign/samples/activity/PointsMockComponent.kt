/*
 * Shows two single-line outlined text fields for a total and a partial point count, taking both
 * values from the caller and passing each edit back as raw text. The fields are controlled: each
 * shows only the Int it is given, so the caller must parse the text and pass the new number back
 * in. A Tab press in either field moves focus downward.
 */
package com.cylarix.cylarix.view5.redesign.samples.activity

import android.view.KeyEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.cylarix.cylarix.view5.account.profile.getTextFieldColors

@Composable
@Preview
fun PointsMockComponentPreview(){
    // Sample values with no-op callbacks, so typing in the preview never changes the shown
    // numbers.
    PointsMockComponent(500, {}, 200
    ,{} )
}

@Composable
fun PointsMockComponent(
    totalPoints: Int,
    updateTotalPoints: (String)-> Unit,
    partialPoints: Int,
    updatePartialPoints: (String)-> Unit
){
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Read once here and shared by both fields' Tab handlers.
        val focusManager = LocalFocusManager.current
        val taskTextFieldColors = getTextFieldColors(isEnabled = true)
        // The total 500 shows as "500". Typing a zero sends "5000", and clearing the field sends
        // "", which the caller's parsing must handle.
        OutlinedTextField(
            value = totalPoints.toString(),
            onValueChange = { updateTotalPoints(it) },
            modifier = Modifier
                .fillMaxWidth()
                // Tab key press moves focus to the next field
                .onPreviewKeyEvent {
                    // Acts only on key-down, so the matching key-up does not move focus a second
                    // time. Returning true consumes the event, so the field itself never handles
                    // the Tab.
                    if (it.key == Key.Tab && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                        focusManager.moveFocus(FocusDirection.Down)
                        true
                    } else false
                },
            label = { Text("Total Points") },
            placeholder = { Text("Total Points") },
            isError = false,
            singleLine = true,
            textStyle = TextStyle(fontSize = 14.sp),
            colors = taskTextFieldColors
        )
        // Fetched separately with the same argument as the first field's colors.
        val subTasktextFieldColors = getTextFieldColors(isEnabled = true)
        OutlinedTextField(
            value = partialPoints.toString(),
            onValueChange = { updatePartialPoints(it) },
            modifier = Modifier
                .fillMaxWidth()
                .onPreviewKeyEvent {
                    // The same Tab handling moves focus from the partial field to the next
                    // focusable element below it.
                    if (it.key == Key.Tab && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                        focusManager.moveFocus(FocusDirection.Down)
                        true
                    } else false
                },
            label = { Text("Partial Points") },
            placeholder = { Text("Partial Points") },
            isError = false,
            singleLine = true,
            textStyle = TextStyle(fontSize = 14.sp),
            colors = subTasktextFieldColors
        )
    }
}
