package com.cylarix.cylarix.view4.challengeDetail

import android.view.ViewTreeObserver
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.meritain.CylaRix.R

@Composable
fun MessageBoardTextField(
    inputText: String,
    updateMissionText: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val placeholderString = stringResource(id = R.string.message_board_placeholder)
    // Held as state so the listener can blank and restore the placeholder.
    var placeholderText by remember { mutableStateOf(placeholderString) }
    val focusManager = LocalFocusManager.current
    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver

    // Hide the placeholder while the keyboard is shown; drop focus once it closes.
    DisposableEffect(viewTreeObserver) {
        // This runs on every global layout pass, not only when the keyboard opens or closes, so
        // both branches repeat on each pass.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Missing root insets count as the keyboard being shown, so the placeholder stays
            // hidden and focus is kept until real insets arrive.
            val isVisible = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) ?: true

            if (isVisible) {
                placeholderText = ""
            } else {
                focusManager.clearFocus()
                placeholderText = placeholderString
            }
        }

        viewTreeObserver.addOnGlobalLayoutListener(listener)

        // Leaving on dispose, or when a new observer replaces the key, keeps an old listener from
        // writing state after this field is gone.
        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    val messageTextStyle = TextStyle(
        color = colorResource(id = R.color.primary_text_color),
        fontSize = 12.sp,
        fontFamily = FontFamily.SansSerif,
    )

    val placeholderTextStyle = TextStyle(
        fontSize = 12.sp,
        fontFamily = FontFamily.SansSerif
    )

    val messageBoardColors =
        TextFieldDefaults.outlinedTextFieldColors(
            textColor = colorResource(id = R.color.primary_text_color),
            cursorColor = colorResource(id = R.color.primary_text_color),
            focusedBorderColor = colorResource(id = R.color.tracker_button_disabled),
            unfocusedBorderColor = colorResource(id = R.color.tracker_button_disabled),
            focusedLabelColor = colorResource(id = R.color.tracker_button_disabled)
        )

    OutlinedTextField(
        value = inputText,
        onValueChange = { updateMissionText.invoke(it) },
        modifier = modifier,
        textStyle = messageTextStyle,
        placeholder = { Text(text = placeholderText, style = placeholderTextStyle) },
        colors = messageBoardColors
    )
}
