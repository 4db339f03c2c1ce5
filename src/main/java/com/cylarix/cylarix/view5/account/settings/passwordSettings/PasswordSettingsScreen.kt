/*
 * Renders a password-change form and checks it locally before passing the current and new
 * passwords to the view model. PasswordSettingsScreen reads the view model's uiState, shows its
 * snack bar messages, and passes the email, preferred email, button-enabled flag and a
 * changePassword callback into PasswordSettingsScreenComponent. The component keeps the three
 * field values, their visibility toggles and their error texts in remembered state. The save
 * button calls validate, which reports problems through setter lambdas and calls changePassword
 * only after every check passes. The outcome of the change reaches the screen only through
 * uiState, for example as a snack bar message.
 */
package com.cylarix.cylarix.view5.account.settings.passwordSettings

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylarix.cylarix.util2.PasswordHelper2
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.ScreenHeader
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

import com.meritain.CylaRix.R

import kotlinx.coroutines.launch

/**
 * Connects the view model to the stateless form: uiState flows down as plain values, and the only
 * path back up is the changePassword lambda.
 */
@Composable
fun PasswordSettingsScreen(
    viewModel: PasswordSettingsViewModel,
    onHardwareBackClick: () -> Unit
) {
    // The system back gesture uses the same callback that the header's back arrow gets, so both
    // exits behave the same way.
    BackHandler(onBack = onHardwareBackClick)

    // Every value passed to the form below is taken from this one snapshot of the view model's
    // state.
    val uiState = viewModel.uiState
    // Wrapping the view model call in a plain function type keeps the component independent of the
    // view model, which lets the preview pass a no-op instead.
    val changePassword: (String, String) -> Unit = { currentPassword, newPassword -> viewModel.changePassword(currentPassword, newPassword) }
    // Holds the last message already shown. It starts empty, and that can never match a real
    // message because empty messages are filtered out before the comparison.
    val shownSnackBarMessage = remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()
    val hostState = remember { SnackbarHostState() }
    // showSnackbar suspends until the bar is dismissed, so it must run in a coroutine.
    // rememberCoroutineScope ties that coroutine to this composable's lifetime.
    val showSnackBarMessage: (String, SnackbarDuration) -> Unit = { s: String, duration: SnackbarDuration ->
        coroutineScope.launch { hostState.showSnackbar(message = s, duration = duration) }

    }

    // Show each new snack bar message only once
    if (!uiState.snackBarMessage.isNullOrEmpty())
        // Example: message "A" arrives, is shown and is stored. Later recompositions still see "A"
        // and skip it. If the view model sends an identical "A" again, it is not shown until a
        // different message has come in between.
        if (uiState.snackBarMessage != shownSnackBarMessage.value) {
            // The non-null assertion relies on the isNullOrEmpty check on the line above.
            shownSnackBarMessage.value = uiState.snackBarMessage!!
            showSnackBarMessage(shownSnackBarMessage.value, SnackbarDuration.Long)
        }

    // The Scaffold mainly supplies the snack bar host that sits over the form.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = { SnackbarHost(hostState) },
    ) { paddingValues: PaddingValues ->
        PasswordSettingsScreenComponent(changePassword, uiState.email, uiState.preferredEmail, onHardwareBackClick, uiState.isButtonEnabled)
    }
}

/**
 * Preview with empty emails and an enabled button. Its changePassword does nothing, so a press can
 * at most update the error and requirement display.
 */
@Composable
@Preview
fun PasswordSettingsScreenComponentPreview1() {
    PasswordSettingsScreenComponent(
        changePassword = fun (a: String, b: String) = Unit,
        email = "",
        preferredEmail = "",
        onHardwareBackClick = { Unit },
        true
    )
}

/**
 * All field text, visibility and error state is remembered here rather than in the view model, so
 * it is lost if this composable leaves composition.
 */
@Composable
fun PasswordSettingsScreenComponent(
    changePassword: (String, String) -> Unit,
    email: String?,
    preferredEmail: String?,
    onHardwareBackClick: () -> Unit,
    isButtonEnabled: Boolean,

    ) {

    Column {
        ScreenHeader(stringResource(R.string.account_password_screen_title), onHardwareBackClick)
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.change_password_dialog_change_password), style = WRTheme.wRTypography.titleMedium)

            // Each password field starts masked, and its trailing icon flips this flag.
            val isCurrentPasswordHidden = remember { mutableStateOf(true) }
            val currentPassword = remember { mutableStateOf("") }
            val isCurrentPasswordError = remember { mutableStateOf(false) }

            // An empty string here means the current-password field has no error.
            val currentPasswordErrorText = remember { mutableStateOf("") }

            // Lets validate report with a single string: an empty string clears the error state,
            // and any other text turns the field red and shows that text beneath it.
            val setCurrentPasswordError: (String) -> Unit = { it ->
                if (it.isEmpty()) {
                    isCurrentPasswordError.value = false
                    currentPasswordErrorText.value = ""
                } else {
                    isCurrentPasswordError.value = true
                    currentPasswordErrorText.value = it
                }
            }

            // The current-password field, whose errors come from setCurrentPasswordError.
            OutlinedTextField(
                value = currentPassword.value,
                onValueChange = { it ->
                    currentPassword.value = it
                },
                modifier = Modifier
                    .fillMaxWidth(),
                label = { Text(stringResource(R.string.password_label)) },
                placeholder = { Text(stringResource(R.string.password_label)) },
                trailingIcon = {
                    if (isCurrentPasswordHidden.value) {
                        // The eye-slash icon is shown while the text is masked, and tapping it
                        // reveals the text.
                        FAIconRegular(
                            icon = FA_ICON_REGULAR.EyeSlash,
                            color = WRTheme.colors.primary,
                            fontSize = 20.sp,
                            clickAction = { isCurrentPasswordHidden.value = false })
                    } else {
                        // The open eye is shown while the text is visible, and tapping it masks
                        // the text again.
                        FAIconRegular(
                            icon = FA_ICON_REGULAR.Eye,
                            color = WRTheme.colors.primary,
                            fontSize = 20.sp,
                            clickAction = { isCurrentPasswordHidden.value = true })
                    } },
                supportingText = { Text(currentPasswordErrorText.value) },
                isError = isCurrentPasswordError.value,
                visualTransformation = if (isCurrentPasswordHidden.value) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password
                ),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = WRTheme.colors.primary,
                    unfocusedBorderColor = WRTheme.colors.primary,
                    focusedLabelColor = WRTheme.colors.primary)
            )

            val isNewPasswordHidden = remember { mutableStateOf(true) }
            val newPassword = remember { mutableStateOf("") }
            val newPasswordLabel = stringResource(R.string.account_new_password)
            // Set from the result of the requirement check in validate. It turns the requirement
            // text red after a failing attempt and back to black after a passing one.
            val showRedRequirements = remember { mutableStateOf(false) }

            // This field's isError is fixed at false. Problems with the new password appear under
            // the confirm field or through the red requirement text instead.
            OutlinedTextField(
                value = newPassword.value,
                onValueChange = {
                    newPassword.value = it
                },
                modifier = Modifier
                    .fillMaxWidth(),
                label = { Text(newPasswordLabel) },
                placeholder = { Text(newPasswordLabel) },
                trailingIcon = {
                    if (isNewPasswordHidden.value) {
                        FAIconRegular(
                            icon = FA_ICON_REGULAR.EyeSlash,
                            color = WRTheme.colors.primary,
                            fontSize = 20.sp,
                            clickAction = { isNewPasswordHidden.value = false })
                    } else {
                        FAIconRegular(
                            icon = FA_ICON_REGULAR.Eye,
                            color = WRTheme.colors.primary,
                            fontSize = 20.sp,
                            clickAction = { isNewPasswordHidden.value = true })
                    }
                },
                isError = false,
                visualTransformation = if (isNewPasswordHidden.value) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password
                ),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = WRTheme.colors.primary,
                    unfocusedBorderColor = WRTheme.colors.primary,
                    focusedLabelColor = WRTheme.colors.primary)
            )

            // The only visual sign that the new password failed the requirements, because no error
            // text is set for that case.
            Text(
               text = stringResource(R.string.password_requirement_full_current_password),
                color = if (showRedRequirements.value)
                    Color.Red
                else
                    Color.Black,
                style = WRTheme.wRTypography.labelSmall
            )

            val isConfirmNewPasswordHidden = remember { mutableStateOf(true) }
            val confirmNewPassword = remember { mutableStateOf("") }
            // Although named for the new password, this flag and the text below drive the error
            // display of the confirm field.
            val isNewPasswordError = remember { mutableStateOf(false) }
            val newPasswordErrorText = remember { mutableStateOf("") }
            // Same mapping as setCurrentPasswordError: an empty string clears the error, and any
            // other text shows it.
            val setNewPasswordError: (String) -> Unit = { it ->
                if (it.isEmpty()) {
                    isNewPasswordError.value = false
                    newPasswordErrorText.value = ""
                } else {
                    isNewPasswordError.value = true
                    newPasswordErrorText.value = it
                }
            }
            val confirmNewPasswordLabel = stringResource(R.string.account_confirm_new_password)

            // The confirm field shows the "passwords must match" and "confirm password" errors
            // that validate reports.
            OutlinedTextField(
                value = confirmNewPassword.value,
                onValueChange = {
                    confirmNewPassword.value = it
                },
                modifier = Modifier
                    .fillMaxWidth(),
                label = { Text(confirmNewPasswordLabel) },
                placeholder = { Text(confirmNewPasswordLabel) },
                trailingIcon = {
                    if (isConfirmNewPasswordHidden.value) {
                        FAIconRegular(
                            icon = FA_ICON_REGULAR.EyeSlash,
                            color = WRTheme.colors.primary,
                            fontSize = 20.sp,
                            clickAction = { isConfirmNewPasswordHidden.value = false })
                    } else {
                        FAIconRegular(
                            icon = FA_ICON_REGULAR.Eye,
                            color = WRTheme.colors.primary,
                            fontSize = 20.sp,
                            clickAction = { isConfirmNewPasswordHidden.value = true })
                    }
                },
                supportingText = { Text(newPasswordErrorText.value) },
                isError = isNewPasswordError.value,
                visualTransformation = if (isConfirmNewPasswordHidden.value) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password
                ),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = WRTheme.colors.primary,
                    unfocusedBorderColor = WRTheme.colors.primary,
                    focusedLabelColor = WRTheme.colors.primary)
            )

            // Captured during composition because validate runs later from a click callback,
            // outside composition, and needs getString for its error texts.
            val context = LocalContext.current
            // The button's enabled state comes only from uiState.isButtonEnabled. The field
            // contents do not affect it.
            val buttonState = if (isButtonEnabled) WRButtonState.Normal else WRButtonState.Disabled

            Spacer(modifier = Modifier.height(12.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                // The action reads the field values at the moment of the click and hands the error
                // setters to validate.
                WRButton(
                    stringResource(R.string.change_password_dialog_save_password),
                    WRColor.primary,
                    WRButtonStyle.Filled,
                    buttonState,
                    action = {
                        validate(context, email, preferredEmail, currentPassword.value,  newPassword.value, confirmNewPassword.value,
                            setCurrentPasswordError, setNewPasswordError, onShowRedRequirementsChange = { showRedRequirements.value = it }, changePassword = changePassword)
                    })
            }
        }
    }
}

/**
 * Checks run in a fixed order: email present, current password non-empty, current password hash
 * matches, requirement check, confirmation present, confirmation equal. Each failing step reports
 * one error and stops. Example: a correct current password, new "Abc12345!" and confirm
 * "Abc12345?" clears the current-password error, sets the red requirement text from the check,
 * shows "must match", and sends nothing.
 */
private fun validate(context: Context, email: String?, preferredEmail: String?, currentPassword: String,
                     password: String, password2: String, onCurrentPasswordErrorChange: (String) -> Unit, onErrorChange: (String) -> Unit,
                     onShowRedRequirementsChange: (Boolean) -> Unit, changePassword: (String, String) -> Unit) {
    // With no email the press does nothing and shows no error.
    if (email == null)
        return

    if (currentPassword.isNotEmpty()) {
        // Compares SecurePreferencesKotlin.md5 of the typed text with the stored
        // SecurePreferencesKotlin.passwordHash. The new-password checks run only when the two are
        // equal.
        if (SecurePreferencesKotlin.md5(currentPassword) == SecurePreferencesKotlin.passwordHash) {
            onCurrentPasswordErrorChange("")
            // Only the first component of PasswordHelper2.validate's result is used.
            val (success) = PasswordHelper2.validate(password, email, preferredEmail, currentPassword)
            // The requirement highlight is updated before the confirm field is checked, so it
            // changes even when the confirmation is empty or different.
            onShowRedRequirementsChange(!success)
            if (password2.isNotEmpty()) {
                if (password == password2) {
                    onErrorChange("")
                    // When the passwords match but the requirements fail, the confirm error is
                    // cleared and nothing is sent. Only the red requirement text signals the
                    // failure.
                    if (success)
                        changePassword(currentPassword, password)
                } else {
                    // An error from an earlier attempt stays on the confirm field until a later
                    // press reaches this part of the checks again.
                    onErrorChange(context.getString(R.string.change_password_dialog_passwords_must_match))
                }
            } else {
                onErrorChange(context.getString(R.string.change_password_dialog_confirm_password))
            }
        } else {
            // A wrong current password leaves the new-password error and the requirement color
            // exactly as the previous press left them.
            onCurrentPasswordErrorChange(context.getString(R.string.change_password_dialog_wrong_password))
        }
    } else {
        // An empty current password is reported before any comparison or requirement check runs.
        onCurrentPasswordErrorChange(context.getString(R.string.change_password_dialog_current_password_required))
    }
}
