/*
 * Provides a single-line outlined text field for editing a date string, plus a preview that
 * renders it with a sample timestamp. The field holds no value of its own: it shows currentValue
 * and hands every edit to updateValue, so the caller must store the text and pass it back for the
 * field to change.
 */
package com.cylarix.cylarix.view5.redesign.samples.activity

import android.view.KeyEvent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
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

@Preview
@Composable
fun DateComponentPreview()
{
    // With a no-op callback, typing in the preview never changes the value that is shown.
    DateComponent("test","2024-11-18T06:00:00Z", {})
}

@Composable
fun DateComponent(label: String, currentValue: String,  updateValue: (String) -> Unit
) {
    val manager = LocalFocusManager.current

    val textFieldColors = getTextFieldColors(true)
    var modifier = Modifier
        .fillMaxWidth()
        .onPreviewKeyEvent {
            // Consuming Tab on key down keeps it from the field and moves focus to the next field
            // below, while key-up events and other keys return false and pass through.
            if (it.key == Key.Tab && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                manager.moveFocus(FocusDirection.Down)
                true
            }
            else
                false
        }

    var textStyle = TextStyle(fontSize = 14.sp)

    OutlinedTextField(
        value = currentValue,
        onValueChange = { updateValue(it) }, // Update state when text changes
        modifier = modifier,
        singleLine = true,
        textStyle = textStyle,
        label = { Text(label) },
        placeholder = { Text(label) },
        colors = textFieldColors,
        isError = false,
    )
}
