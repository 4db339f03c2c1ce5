/*
 * Compose pieces that render a profile answer as outlined text fields. SettingsAnswerText and
 * SettingsAnswerEmail take a UserAnswerClean and pass its label and answer to ProfileText, which
 * keeps the field text in local state and styles it through getTextFieldColors. The email variant
 * stacks two non-editable email fields with explanatory text, then draws the phone section from
 * the same ProfileUIState. SettingsAnswerUndefined shows only a generic error, and the preview
 * functions feed sample answers into the text and email variants.
 */
package com.cylarix.cylarix.view5.account.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.UserAnswerClean
import com.cylarix.cylarix.view5.redesign.GenericErrorMessage
import com.cylarix.cylarix.view5.redesign.WRTheme

@Composable
fun getTextFieldColors(isEnabled: Boolean): TextFieldColors {
    // One color drives text, border and label: black when the field is editable, the theme outline
    // color when disabled, so a disabled field reads greyed out.
    val backgroundColor =
        if (isEnabled) WRTheme.colors.black else WRTheme.colors.outline

    // Only the focused and disabled text and label slots are set here; the unfocused text and
    // label colors keep the Material defaults.
    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = backgroundColor,
        disabledTextColor = backgroundColor,
        focusedBorderColor = backgroundColor,
        unfocusedBorderColor = backgroundColor,
        disabledBorderColor = backgroundColor,
        focusedLabelColor = backgroundColor,
        disabledLabelColor = backgroundColor,
    )
}

@Composable
fun SettingsAnswerUndefined(uiState: ProfileUIState, answer: UserAnswerClean) {
    // Neither parameter is read, so every answer routed here gets the same generic error view.
    GenericErrorMessage()
}

@Preview
@Composable
fun SettingsAnswerTextPreview() {
    val uiState = getUiState()
    val answer = UserAnswerClean("123", "field name", "Employee ID", 0, "text", false, "sample-0012", arrayListOf(), arrayListOf())

    Column(modifier = Modifier.padding(12.dp)) {
        SettingsAnswerText(uiState, answer)
    }
}

@Composable
fun SettingsAnswerText(
    uiState: ProfileUIState,
    answer: UserAnswerClean,
) {
    // A missing label becomes an empty string, which leaves the field with no visible label or
    // placeholder.
    val label = answer.inputLabel ?: ""

    ProfileText(label, answer.userAnswer ?: "", enabled = true)
}

@Composable
fun ProfileText(labelIn: String, value: String, enabled: Boolean) {
    // Only the exact label Email is shown as Primary Email; any other label, including an empty
    // one, passes through unchanged.
    val label = if (labelIn != "Email") labelIn else "Primary Email"
    // The field keeps its own copy of the text, seeded from value and seeded again whenever value
    // changes.
    var textFieldValue by remember(value) { mutableStateOf(value) }

    // Error state is remembered without a key, so unlike the text it is kept when value changes.
    var isError by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }

    val setError = { message: String ->
        if (message.isEmpty()) {
            isError = false
            errorMessage = ""
        } else {
            isError = true
            errorMessage = message
        }
    }

    val textFieldColors = getTextFieldColors(enabled)

    // Edits update only textFieldValue and are not reported to the caller, so a new value from
    // above replaces whatever was typed.
    OutlinedTextField(
        value = textFieldValue,
        onValueChange = { textFieldValue = it },
        modifier = Modifier
            .fillMaxWidth(),
        enabled = enabled,
        readOnly = false,
        label = { Text(label) },
        placeholder = { Text(label) },
        supportingText = { Text(errorMessage) },
        isError = isError,
        singleLine = false,
        colors = textFieldColors,
    )
}

@Preview
@Composable
fun SettingsAnswerEmailPreview() {
    val uiState = getUiState()
    val answer = UserAnswerClean("123", "field name", "Employee ID", 0, "text", false, "sample0012@test.example", arrayListOf(), arrayListOf())

    Column(modifier = Modifier.padding(12.dp)) {
        SettingsAnswerEmail(uiState, answer)
    }
}

@Composable
fun SettingsAnswerEmail(
    uiState: ProfileUIState,
    answer: UserAnswerClean,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(R.string.account_contact_info),
            style = WRTheme.WRTypography.titleMedium
        )

        // Both email fields pass enabled false, so they cannot be edited and are drawn in the
        // outline color.
        ProfileText(labelIn = answer.inputLabel, value = answer.userAnswer ?: "", enabled = false)

        Text(
            text = stringResource(R.string.registration_question_row_if_email),
            style = WRTheme.WRTypography.bodySmall
        )

        // The preferred email comes from the screen state, not from the answer; a null shows an
        // empty field.
        ProfileText("Preferred Email", uiState.preferredEmail ?: "", enabled = false)

        Text(
            text = stringResource(R.string.preferred_email_description),
            style = WRTheme.WRTypography.bodySmall
        )
        Spacer(modifier = Modifier.height(12.dp))
        // --- Phone Number Section
        SettingsAnswerPhone(uiState)
    }
}
