/*
 * Builds the Compose screen where a user sets a new password after a verification step.
 * ChangePasswordScreen keeps both typed passwords in remembered state, validates the new one with
 * PasswordHelper on every recomposition, and passes flags down to the stateless
 * ChangePasswordComponents, which draws the fields and error texts. The submit button sets a
 * loading flag and calls viewModel.passwordResetRequest. Later recompositions read
 * viewModel.uiState.resetPasswordResponse: on success the screen builds completion data for the
 * flow named by verificationCodeType, and on failure it clears the response and stops the spinner.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.meritain.CylaRix.R
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.util.PasswordHelper
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Holds no state of its own: each field reports every change through its callback, and the caller
 * decides which errors to show through the three flags.
 */
@Composable
fun ChangePasswordComponents(
    onNewPasswordEntered:(String) -> Unit,
    onConfirmPasswordEntered:(String) -> Unit,
    showError:Boolean,
    errorMessage: String,
    showMatchingPasswordsError:Boolean,
) {
    Column() {

        Text(text = stringResource(id = R.string.force_password_reset_create_new_password),
            modifier = Modifier.padding(horizontal = 40.dp))
        VerificationFlowInputTextField(keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password),
            placeholderText = stringResource(id = R.string.change_password_dialog_enter_new_password),
            isPasswordInput = true,
            updateInput = {
                onNewPasswordEntered.invoke(it)
            })
        // The requirements text is always shown; only its colour changes, to red when showError is
        // true.
        Text(text = stringResource(id = R.string.password_requirement_full_current_password),
            color = if (showError) CommonColors.cancelRed else CommonColors.primaryGray,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp, vertical = 10.dp))
        VerificationFlowInputTextField(keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password),
            placeholderText = stringResource(id = R.string.change_password_dialog_confirm_new_password),
            isPasswordInput = true,
            updateInput = {
                onConfirmPasswordEntered.invoke(it)
            })
        if (showMatchingPasswordsError) {
            Text(text = stringResource(id = R.string.change_password_dialog_passwords_must_match),
                color = CommonColors.cancelRed,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp, vertical = 10.dp))

        }

        // An empty errorMessage hides this text, so the caller passes "" when there is no error.
        if (errorMessage.length > 0) {
            Text(text = errorMessage,
                color = CommonColors.cancelRed,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp, vertical = 10.dp))
        }
    }
}


/**
 * Each recomposition first handles any password reset response in the view model, then renders the
 * form. verificationCodeType selects which of the two callbacks gets the completion data; both
 * callbacks default to doing nothing.
 */
@Composable
fun ChangePasswordScreen(
    titleText:String,
    enteredEmail:String,
    enteredVerificationCode:String,
    userIdHash:String,
    logoUri:String,
    verificationCodeType:String, //either ForgotPassword or ResetPassword
    viewModel: VerificationFlowViewModel,
    setForgotPasswordData:(ForgotPasswordData) -> Unit = {},
    setExpiredPasswordData:(ExpiredPasswordData) -> Unit = {}) {

    // The screen owns these values because ChangePasswordComponents only reports input; remember
    // keeps them across recompositions.
    var enteredNewPassword by remember { mutableStateOf("") }
    var enteredConfirmPassword by remember { mutableStateOf("") }

    var showLoadingIndicator by remember { mutableStateOf(false)}
    val context = LocalContext.current

    // This runs in the composable body, not in an effect, so the branch is evaluated on every
    // recomposition for as long as a successful response stays in uiState.
    if (viewModel.uiState.resetPasswordResponse != null &&  viewModel.uiState.resetPasswordResponse ?.data ?.successful == true) {
        viewModel.clearErrors()
        showLoadingIndicator = false
        // Hash and length come from the current field value, which is the password that was
        // submitted, since the button stays disabled while the request is in flight.
        val passwordHash = SecurePreferencesKotlin.md5(enteredNewPassword)
        val passwordLength = enteredNewPassword.length
        // Any verificationCodeType other than these two strings calls neither callback, but errors
        // are still cleared and the spinner still stops.
        if (verificationCodeType == "ForgotPassword") {
            setForgotPasswordData(ForgotPasswordData(screen = ForgotPasswordFlowScreens.ForgotPasswordCompleted,
                                                    emailAddress = enteredEmail,
                                                    verificationCode = enteredVerificationCode,
                                                    userIdHash =  userIdHash,
                                                    passwordHash = passwordHash,
                                                    passwordLength = passwordLength))
        }
        else if (verificationCodeType == "ResetPassword") {
            setExpiredPasswordData(ExpiredPasswordData(screen = ExpiredPasswordFlowScreens.ExpiredPasswordCompleted,
                                                        emailAddress = enteredEmail,
                                                        verificationCode = enteredVerificationCode,
                                                        userIdHash = userIdHash,
                                                        passwordHash = passwordHash,
                                                        passwordLength = passwordLength))
        }
    }
    else if(viewModel.uiState.resetPasswordResponse !=null  && viewModel.uiState.resetPasswordResponse ?.data ?.successful == false) {
        // Stopping the loading indicator re-enables the button if the form still passes its
        // checks, so the user can submit again.
        viewModel.clearChangePasswordResponseOnError()
        showLoadingIndicator = false
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column() {
            VerificationFlowTopComponent(titleText, logoUri)
            // Validation reruns on every keystroke with empty strings for the current hash, email
            // and preferred email and with registration false, so only the new password itself is
            // checked.
            val passwordResults = PasswordHelper.validateWithHash(
                context = context,
                password = enteredNewPassword,
                currentPasswordHash = "",
                email = "",
                registration = false,
                preferredEmail = ""
            )
            // The mismatch message waits until the new password passes validation and the confirm
            // field is non-empty. For example, "Abc12345!" with an empty confirm shows nothing,
            // while a confirm of "Abc" shows the message.
            var showMatchingPasswordsError = false
            if (enteredNewPassword != enteredConfirmPassword && passwordResults.passed == true && enteredConfirmPassword.isNotEmpty()) {
                showMatchingPasswordsError = true
            }


            // showError is the inverse of passwordResults.passed, so the requirements text turns
            // red whenever the new password fails validation.
            ChangePasswordComponents(
                onNewPasswordEntered = { enteredNewPassword = it },
                onConfirmPasswordEntered = { enteredConfirmPassword = it },
                showError = !passwordResults.passed,
                errorMessage = viewModel.uiState.errorMessage,
                showMatchingPasswordsError = showMatchingPasswordsError
            )
            // Normal only when both fields match, are non-empty and pass validation, and no
            // request is pending; the loading check stops a second submit while the first is in
            // flight.
            val buttonState = if (enteredNewPassword == enteredConfirmPassword && enteredNewPassword.isNotEmpty() && passwordResults.passed && !showLoadingIndicator) WRButtonState.Normal else WRButtonState.Disabled
            VerificationFlowButton(buttonText = stringResource(id = R.string.force_password_reset_change_password_and_login),
                buttonState = buttonState,
                onClick = {
                    showLoadingIndicator = true
                    viewModel.passwordResetRequest(
                        password = enteredNewPassword,
                        confirmPassword = enteredConfirmPassword,
                        userIdHash = userIdHash,
                        verifiedCode = enteredVerificationCode)
                })
        }
        // The support line is shown only when supportEmail is neither null nor empty.
        val supportText = viewModel.uiState.supportEmail
        if (supportText.isNullOrEmpty() == false) {
            Text(text = stringResource(id = R.string.force_password_reset_support_single, supportText),

                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                textAlign = TextAlign.Center,
                style = WRTheme.wRTypography.bodySmall)
        }
    }
    // The spinner is emitted after the main column, so it appears together with the form rather
    // than replacing it.
    if (showLoadingIndicator == true) {
        SpinningProgressBar2()
    }

}

@Preview(showBackground = true)
@Composable
fun ChangePasswordScreenPreview() {
    // Gets the view model through viewModel() and passes empty strings for every text argument.
    val vm: VerificationFlowViewModel = viewModel()
    ChangePasswordScreen("", "", "", "", "", "", vm)
}

@Preview
@Composable
fun NewPasswordComponentsPreview() {
    // Sets showMatchingPasswordsError to true so the preview shows the passwords-must-match text
    // under the confirm field.
    ChangePasswordComponents(
        onNewPasswordEntered = {},
        onConfirmPasswordEntered = {},
        showError = false,
        errorMessage = "",
        showMatchingPasswordsError = true
    )
}
