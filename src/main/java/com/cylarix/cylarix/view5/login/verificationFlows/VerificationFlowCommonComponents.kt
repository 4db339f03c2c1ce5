/*
 * Shared Compose building blocks for the verification screens: a header with a centered logo above
 * a bold title, a full-width filled primary button, and a single-line outlined input field that
 * can mask its text as a password. The header and button only lay out what they are given and keep
 * no state. The input field keeps its own remembered copy of the text and reports every edit to
 * the caller through `updateInput`. The preview functions render each piece with app string
 * resources.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view5.account.profile.getTextFieldColors
import com.cylarix.cylarix.view5.login.Logo
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Header layout: the logo sits in its own full-width column so it centers horizontally with 40dp
 * of space above it. The title below spans the full width with centered bold text and 20dp of
 * space beneath it.
 */
@Composable
fun VerificationFlowTopComponent(screenTitle: String, logoUri: String) {
    Column {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Logo(logoUri)
        }

        Text(
            text = screenTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            style = CommonTextStyles.medium.copy(fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun VerificationFlowButton(buttonText: String, buttonState: WRButtonState, onClick: () -> Unit) {
    // The Surface's 40dp horizontal padding insets the full-width button by the same amount as the
    // input field below, so their edges line up.
    Surface(modifier = Modifier.padding(horizontal = 40.dp)) {
        WRButton(
            buttonText,
            WRColor.primary,
            WRButtonStyle.Filled,
            buttonState,
            width = WRButtonWidth.FullWidth,
            action = onClick
        )
    }
}

/**
 * Text field that owns its displayed value and hands each change to `updateInput`. When
 * `isPasswordInput` is true, it adds an eye icon that toggles masking of the text.
 */
@Composable
fun VerificationFlowInputTextField(keyboardOptions: KeyboardOptions,
                                   inputText: String = "",
                                   placeholderText: String,
                                   isPasswordInput: Boolean,
                                   updateInput: (input: String) -> Unit) {

    // Seeded from `inputText` only on the first composition, because `remember` has no key. Later
    // changes to `inputText` by the caller do not replace the text already shown.
    var enteredInput by remember { mutableStateOf(inputText) }
    var isError by remember { mutableStateOf(false) }
    var inputErrorText by remember { mutableStateOf("") }
    // Starts true, so a password field first appears masked. For a non-password field the value
    // has no visible effect, since the visual transformation also requires `isPasswordInput`.
    var isNewPasswordHidden by remember { mutableStateOf(true) }

    // `onValueChange` stores each edit in `enteredInput` before forwarding it. The field displays
    // only `value`, so without that assignment typed characters would not appear.
    OutlinedTextField(
        value = enteredInput,
        colors = getTextFieldColors(isEnabled = true),
        onValueChange = {
            enteredInput = it
            updateInput(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp),
        label = {
            Text(text = placeholderText)
        },
        placeholder = {
            Text(text = placeholderText)
        },
        trailingIcon = {
            if (isPasswordInput) {
                // Shows the slashed eye while the text is masked and the open eye once it is
                // revealed.
                val newPasswordTrailingIcon = if (isNewPasswordHidden) FA_ICON_REGULAR.EyeSlash else FA_ICON_REGULAR.Eye
                // Tapping the icon flips `isNewPasswordHidden`. The next recomposition then
                // switches `visualTransformation` between `PasswordVisualTransformation` and
                // `None`.
                FAIconRegular(newPasswordTrailingIcon,
                    color = WRTheme.colors.primary,
                    fontSize = 20.sp,
                    clickAction = {
                        isNewPasswordHidden = !isNewPasswordHidden
                    })
            }
        },
        supportingText = {
            Text(text = inputErrorText)
        },
        isError = isError,
        keyboardOptions = keyboardOptions,
        visualTransformation = if (isNewPasswordHidden && isPasswordInput) PasswordVisualTransformation() else VisualTransformation.None,
        singleLine = true,
        maxLines = 1
    )

}

/**
 * Preview of the header using the force-password-reset screen title.
 */
@Preview(showBackground = true)
@Composable
fun VerificationFlowTopComponentPreview() {
    VerificationFlowTopComponent(stringResource(R.string.trusted_device_screen_title_force_password_reset), "")
}

/**
 * Preview of the button in its normal state with a no-op click.
 */
@Preview(showBackground = true)
@Composable
fun VerificationFlowButtonPreview() {
    VerificationFlowButton(stringResource(R.string.force_password_reset_change_password_and_login),
        WRButtonState.Normal,
        {}
    )
}

@Preview(showBackground = true)
@Composable
fun VerificationFlowInputTextFieldPreview() {
    // Preview of a plain field with a numeric keyboard. Because `isPasswordInput` is false, no
    // trailing icon is drawn and the text is never masked.
    VerificationFlowInputTextField(KeyboardOptions(keyboardType = KeyboardType.Number), placeholderText = stringResource(R.string.force_password_reset_verification_code), isPasswordInput = false, updateInput = {})
}


@Preview(showBackground = true)
@Composable
fun VerificationFlowInputPasswordTextFieldPreview() {
    // Preview of a password field: it starts masked, with the slashed-eye icon available to reveal
    // the text.
    VerificationFlowInputTextField(KeyboardOptions(keyboardType = KeyboardType.Password), placeholderText = stringResource(R.string.change_password_dialog_enter_new_password), isPasswordInput = true, updateInput = {})
}
