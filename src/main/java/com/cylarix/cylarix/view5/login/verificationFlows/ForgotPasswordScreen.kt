/*
 * Runs a forgot-password flow as a small state machine held in one remembered ForgotPasswordData,
 * whose screen field picks which step is composed. Each step screen gets a callback that replaces
 * the whole state, which is how it moves the flow to the next step and hands over the email, code
 * and userIdHash it gathered. Email entry checks the address, asks the view model to generate a
 * ForgotPassword code and then moves to code entry with the lowercased address. Completion
 * finishes the activity and may post a TrustedDeviceLogin event on the default EventBus.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view5.redesign.WRButtonState
import java.util.Locale
import org.greenrobot.eventbus.EventBus

@Composable
fun ForgotPasswordScreen(logoUri: String, viewModel: VerificationFlowViewModel, typedEmail: String) {
    // The cast throws a ClassCastException if the composition's context is not an Activity itself,
    // so this screen must be hosted directly in one.
    val activity = LocalContext.current as Activity
    // Every flow starts at email entry with all other fields null; plain remember keeps this
    // across recompositions but not across a configuration change, which would restart the flow.
    val forgotPasswordData =
        remember { mutableStateOf(ForgotPasswordData(ForgotPasswordFlowScreens.EnterEmailAddress, null, null, null, null, null)) }

    // Replacing the value, rather than mutating fields, is what triggers recomposition and lets
    // the when below switch to the new step.
    fun setForgotPasswordData(data: ForgotPasswordData){
        forgotPasswordData.value = data
    }
    when (forgotPasswordData.value.screen) {
        ForgotPasswordFlowScreens.EnterEmailAddress -> {
            EnterEmailScreen(logoUri, typedEmail, viewModel){setForgotPasswordData(it)}
        }
        ForgotPasswordFlowScreens.EnterVerificationCode -> {
            // Null fields are passed on as empty strings, so this step never receives null even if
            // reached without an email.
            EnterCodeScreen(
                enterCodeTitle =
                    stringResource(R.string.trusted_device_screen_title_forgot_password),
                enterCodeText =
                    stringResource(R.string.trusted_device_screen_please_check_email_forgot_password),
                enteredEmail = forgotPasswordData.value.emailAddress ?: "",
                logoUri = logoUri,
                loginEmail = forgotPasswordData.value.emailAddress ?: "",
                verificationCodeType = "ForgotPassword",
                userIdHash = forgotPasswordData.value.userIdHash ?: "",
                viewModel = viewModel,
                setForgotPasswordData = { setForgotPasswordData(it) }
            )
        }
        ForgotPasswordFlowScreens.ChangePassword -> {
            ChangePasswordScreen(
                titleText = stringResource(R.string.trusted_device_screen_title_forgot_password),
                enteredEmail = forgotPasswordData.value.emailAddress ?: "",
                enteredVerificationCode = forgotPasswordData.value.verificationCode ?: "",
                userIdHash = forgotPasswordData.value.userIdHash ?: "",
                logoUri = logoUri,
                verificationCodeType = "ForgotPassword",
                viewModel = viewModel,
                setForgotPasswordData = { setForgotPasswordData(it)}
            )

        }
        // This branch runs once when the step is entered. It closes the activity whether or not a
        // login is posted.
        ForgotPasswordFlowScreens.ForgotPasswordCompleted -> {
            LaunchedEffect(Unit) {
                activity.finish()
                // All three fields must be set; the later non-null assertions rely on this check
                // reading the same state.
                if(forgotPasswordData.value.emailAddress != null && forgotPasswordData.value.passwordHash != null &&
                    forgotPasswordData.value.passwordLength != null) {
                    EventBus.getDefault().post(
                        TrustedDeviceLogin(forgotPasswordData.value.emailAddress!!, forgotPasswordData.value.passwordHash!!,
                            forgotPasswordData.value.passwordLength!!)
                    )
                }
            }
        }
    }
}

@Composable
fun EnterEmailScreen(logoUri: String, typedEmail: String, viewModel: VerificationFlowViewModel,
    setForgotPasswordData: (ForgotPasswordData) -> Unit){
    // This flag disables the continue button and shows the spinner below while it is true.
    val showLoadingIndicator = remember { mutableStateOf(false) }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()){
        // The field is seeded once from typedEmail; a later change to typedEmail will not reset
        // it, because remember has no key.
        val enteredEmail = remember { mutableStateOf(typedEmail) }
        fun setEnteredEmail(value: String){
            enteredEmail.value = value
        }
        GenericHeader(title = stringResource(R.string.back_to_login))
        VerificationFlowTopComponent(
            screenTitle = stringResource(R.string.trusted_device_screen_title_forgot_password),
            logoUri = logoUri
        )
        Text(text = stringResource(R.string.trusted_device_screen_message_forgot_password),
            style = CommonTextStyles.medium,
            modifier = Modifier
                .padding(horizontal = 40.dp, vertical = 10.dp))
        VerificationFlowInputTextField(
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            inputText = typedEmail,
            placeholderText = stringResource(R.string.general_email),
            isPasswordInput = false,
            updateInput = { setEnteredEmail(it) }
        )
        // Locale.ROOT keeps lowercasing independent of the device language, so the address sent to
        // generateCode is the same everywhere.
        val emailAddress = enteredEmail.value.lowercase(Locale.ROOT)
        val emailIsValid = (android.util.Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches())
        // An empty field counts as not invalid, so no error appears before typing; for "abc" the
        // pattern fails and the red message shows, while for "" it stays hidden but the button is
        // still disabled.
        val emailIsInvalid = if ((emailIsValid) || (emailAddress.isEmpty())){
            false
        } else {
            true
        }
        if (emailIsInvalid){
            Text(text = stringResource(R.string.general_invalid_email),
                style = CommonTextStyles.medium,
                color = CommonColors.cancelRed,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 40.dp, top = 0.dp, end = 40.dp, bottom = 10.dp))
        }
        VerificationFlowButton(
            buttonText = stringResource(R.string.general_continue),
            buttonState = if ((!emailIsValid) || (showLoadingIndicator.value)) {
                WRButtonState.Disabled
            } else {
                WRButtonState.Normal
            },
            onClick = {
                showLoadingIndicator.value = true
                viewModel.generateCode(emailAddress, "ForgotPassword")
                showLoadingIndicator.value = false
                setForgotPasswordData(
                    ForgotPasswordData(
                        ForgotPasswordFlowScreens.EnterVerificationCode,
                        enteredEmail.value.lowercase(Locale.ROOT),
                        null, null, null, null
                    )
                )
            }
        )
    }
    // The spinner is composed after the column, outside it, only while the loading flag is set.
    if (showLoadingIndicator.value){
        SpinningProgressBar2()
    }


}

@Preview(showSystemUi = true)
@Composable
fun EnterEmailScreenPreview(){
    // The preview passes empty strings, obtains the view model through viewModel() and uses a
    // no-op callback, so pressing continue cannot change steps here.
    EnterEmailScreen( "", "", viewModel(), { })
}
