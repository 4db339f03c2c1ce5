/*
 * Renders a single-line outlined text field for a completion percentage, with a preview that uses
 * a no-op callback. The field shows the given float as text and passes each raw edit string to the
 * caller, which owns the value and must supply the updated float back.
 */
package com.cylarix.cylarix.view5.redesign.samples.activity

import android.view.KeyEvent.ACTION_DOWN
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
fun PercentCompleteComponentPreview() {
    // Shows the field holding "0.4", since the value is displayed through toString.
    PercentCompleteComponent(0.4f) {

    }
}

@Composable
fun PercentCompleteComponent(currentValue: Float, updateValue: (String) -> Unit) {
    val focusManager = LocalFocusManager.current
    val textFieldColors = getTextFieldColors(true)

    // Tab moves focus to the next field instead of being typed into the text field
    val customModifier = Modifier.fillMaxWidth().onPreviewKeyEvent {
        // Only the key press moves focus, so one Tab moves focus once rather than on both press
        // and release.
        if (it.key == Key.Tab && it.nativeKeyEvent.action == ACTION_DOWN) {
            focusManager.moveFocus(FocusDirection.Down)
            true
        } else {
            false
        }
    }

    // The displayed text is rebuilt from currentValue on every recomposition, so typed text stays
    // only if the caller converts it and passes the new float back.
    OutlinedTextField(
        value = currentValue.toString(),
        onValueChange = { updateValue(it) },
        modifier = customModifier,
        textStyle = TextStyle(fontSize = 14.sp),
        label = { Text("% Complete") },
        placeholder = { Text("% Complete") },
        isError = false,
        singleLine = true,
        colors = textFieldColors
    )
}
