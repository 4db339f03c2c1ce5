/*
 * Shows the verification-code step used by three flows, chosen by the verificationCodeType string
 * "DeviceUnverified", "ForgotPassword" or "ResetPassword". EnterCodeScreen reads the view model's
 * uiState on every recomposition. A verified response may save a trust token, and then the
 * matching setter callback moves that flow to its next screen. A response that is not verified is
 * cleared and the spinner is hidden. The resend link, built by ResendVerificationCodeComponent and
 * placed by EnterCodeComponents, clears view model data and sends the flow back to its email step,
 * while the submit button calls viewModel.verifyCode and counts attempts locally.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.meritain.CylaRix.R
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRTheme
import com.cylarix.cylarix.view5.redesign.localExtendedColors

/**
 * The three setters default to no-ops, so a caller passes only the one its flow uses. Any other
 * verificationCodeType, such as the preview's empty string, matches no branch, so a verified code
 * only saves the token and hides the spinner.
 */
@Composable
fun EnterCodeScreen(
    enterCodeTitle: String,
    enterCodeText: String,
    enteredEmail: String,
    buttonText: String = stringResource(R.string.general_continue),
    logoUri: String,
    loginEmail: String,
    verificationCodeType: String,
    userIdHash: String,
    viewModel: VerificationFlowViewModel,
    setForgotPasswordData: (ForgotPasswordData) -> Unit = {},
    setTrustedDeviceData: (TrustedDeviceData) -> Unit = {},
    setExpiredPasswordData: (ExpiredPasswordData) -> Unit = {},
) {
    // These values survive recomposition but not leaving composition. The spinner flag also
    // disables the button while a request is pending.
    var isLoadingShowing by remember { mutableStateOf(false) }
    var enteredCode by remember { mutableStateOf("") }
    // Only incremented here, once per submit. Once it reaches 5, the button stays disabled and the
    // limit message is shown.
    var numberOfAttemptsToEnterCodeHaveReached by remember { mutableStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // This check runs during composition, so while the response stays verified the token save
        // and the setter call repeat on each recomposition until the response changes or the
        // screen leaves composition.
        val verifyCodeResponse = viewModel.uiState.verifyCodeResponse
        if (verifyCodeResponse?.data != null && verifyCodeResponse.data.isCodeVerified) {
            viewModel.clearErrors()
            isLoadingShowing = false
            // Store the new trusted device id as the trust token
            val data = viewModel.uiState.verifyCodeResponse?.data
            // A trust token is saved only when the verify response carries a non-empty
            // newTrustDeviceId.
            if (data?.newTrustDeviceId != null && !data.newTrustDeviceId.isNullOrEmpty()) {
                // Get the user id hash either from this function param or from the response of the verify code call
                val userIdHashToUseForSavingTrustToken =
                    userIdHash.ifEmpty { viewModel.uiState.verifyCodeResponse?.data?.userIdHash }
                // If both hashes are empty or null, no token is saved, but the flow below still
                // advances.
                if (userIdHashToUseForSavingTrustToken.isNullOrEmpty().not()) {
                    SecurePreferencesKotlin.setTrustToken(
                        loginEmail,
                        userIdHashToUseForSavingTrustToken!!,
                        data.newTrustDeviceId
                    )
                }
            }
            when (verificationCodeType) {
                "DeviceUnverified" -> {
                    // In all three branches the next screen gets the hash from the response, not
                    // the userIdHash parameter.
                    val userIdHashFromVerifyCodeResponse =
                        viewModel.uiState.verifyCodeResponse?.data?.userIdHash
                    setTrustedDeviceData(
                        TrustedDeviceData(
                            screen = TrustedDeviceFlowScreens.TrustedDeviceCompleted,
                            emailAddress = enteredEmail,
                            verificationCode = enteredCode,
                            userIdHash = userIdHashFromVerifyCodeResponse,
                        )
                    )
                }
                "ForgotPassword" -> {
                    val userIdHashFromVerifyCodeResponse =
                        viewModel.uiState.verifyCodeResponse?.data?.userIdHash
                    setForgotPasswordData(
                        ForgotPasswordData(
                            screen = ForgotPasswordFlowScreens.ChangePassword,
                            emailAddress = enteredEmail,
                            verificationCode = enteredCode,
                            userIdHash = userIdHashFromVerifyCodeResponse,
                            passwordHash = null,
                            passwordLength = null,
                        )
                    )
                }
                "ResetPassword" -> {
                    val userIdHashFromVerifyCodeResponse =
                        viewModel.uiState.verifyCodeResponse?.data?.userIdHash
                    // Unlike the other two branches, the expired-password flow carries loginEmail
                    // forward rather than enteredEmail.
                    setExpiredPasswordData(
                        ExpiredPasswordData(
                            screen = ExpiredPasswordFlowScreens.ChangePassword,
                            emailAddress = loginEmail,
                            verificationCode = enteredCode,
                            userIdHash = userIdHashFromVerifyCodeResponse,
                            passwordHash = null,
                            passwordLength = null,
                        )
                    )
                }
            }
        } else if (verifyCodeResponse?.data != null && !verifyCodeResponse.data.isCodeVerified) {
            // Clearing the response stops this branch from running again for the same failed
            // attempt. Hiding the spinner re-enables the button, as long as fewer than 5 attempts
            // have been made.
            viewModel.clearVerifyCodeResponseOnError()
            isLoadingShowing = false
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VerificationFlowTopComponent(enterCodeTitle, logoUri)
            // Resend clears the view model's resend data and errors, then resets the flow to its
            // email step. Only the ResetPassword branch keeps the response's userIdHash; the
            // others pass null.
            EnterCodeComponents(enterCodeText) {
                viewModel.clearDataForResend()
                viewModel.clearErrors()
                when (verificationCodeType) {
                    "DeviceUnverified" -> {
                        setTrustedDeviceData(
                            TrustedDeviceData(
                                screen = TrustedDeviceFlowScreens.SelectEmailAddress,
                                emailAddress = null,
                                verificationCode = null,
                                userIdHash = null,
                            )
                        )
                    }
                    "ForgotPassword" -> {
                        setForgotPasswordData(
                            ForgotPasswordData(
                                screen = ForgotPasswordFlowScreens.EnterEmailAddress,
                                emailAddress = null,
                                verificationCode = null,
                                userIdHash = null,
                                passwordHash = null,
                                passwordLength = null,
                            )
                        )
                    }
                    "ResetPassword" -> {
                        val userIdHashFromVerifyCodeResponse =
                            viewModel.uiState.verifyCodeResponse?.data?.userIdHash
                        setExpiredPasswordData(
                            ExpiredPasswordData(
                                screen = ExpiredPasswordFlowScreens.SelectEmailAddress,
                                emailAddress = null,
                                verificationCode = null,
                                userIdHash = userIdHashFromVerifyCodeResponse,
                                passwordHash = null,
                                passwordLength = null,
                            )
                        )
                    }
                }
            }
            // Every edit replaces enteredCode, which drives the six-character check on the button.
            VerificationFlowInputTextField(
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                placeholderText = stringResource(
                    R.string.force_password_reset_verification_code
                ),
                isPasswordInput = false,
                updateInput = {
                    enteredCode = it
                }
            )
            // The attempt limit wins over showError. After the fifth submit the counter is 5, so
            // the limit text appears whether or not the view model reports an error.
            if (viewModel.uiState.showError || numberOfAttemptsToEnterCodeHaveReached >= 5) {
                Text(
                    text =
                    if (numberOfAttemptsToEnterCodeHaveReached >= 5) {
                        stringResource(
                            R.string.verification_code_invalid
                        )
                    } else {
                        stringResource(
                            R.string.force_password_reset_invalid_code
                        )
                    },
                    modifier = Modifier.fillMaxWidth().padding(
                        vertical = 10.dp,
                        horizontal = 40.dp
                    ),
                    color = CommonColors.cancelRed,
                    style = CommonTextStyles.medium,
                )
            }
            // The button is enabled only for exactly six characters, fewer than 5 attempts and no
            // pending request. For example, "12345" stays disabled, and "123456" on a sixth try
            // stays disabled because the counter is already 5.
            val buttonState: WRButtonState =
                if (enteredCode.length != 6 || numberOfAttemptsToEnterCodeHaveReached >= 5 || isLoadingShowing) {
                    WRButtonState.Disabled
                } else {
                    WRButtonState.Normal
                }
            VerificationFlowButton(
                buttonText,
                buttonState
            ) {
                // The counter rises before the request is sent, so the fifth press still goes out
                // and then locks the button.
                isLoadingShowing = true
                numberOfAttemptsToEnterCodeHaveReached += 1
                // The result comes back through uiState.verifyCodeResponse, which the checks at
                // the top of this screen handle.
                viewModel.verifyCode(enteredEmail, enteredCode, userIdHash, verificationCodeType)
            }
        }
        // The support line at the bottom appears only when the view model holds a non-empty
        // support email.
        val supportEmailJustInCase = viewModel.uiState.supportEmail
        if (supportEmailJustInCase.isNullOrEmpty().not()) {
            Text(
                text = stringResource(
                    R.string.force_password_reset_support_single,
                    supportEmailJustInCase!!
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                textAlign = TextAlign.Center,
                style = WRTheme.wRTypography.bodySmall
            )
        }
    }
    // The spinner is emitted after the outer column, so it is drawn after the form; it stays up
    // until one of the response branches clears isLoadingShowing.
    if (isLoadingShowing) {
        SpinningProgressBar2()
    }
}

@Composable
fun EnterCodeComponents(verificationCodeText: String, resendCode: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = verificationCodeText,
            modifier = Modifier.padding(
                vertical = 10.dp,
                horizontal = 40.dp
            )
        )
        // The resend callback is passed straight through to the link.
        ResendVerificationCodeComponent(resendCode)
    }
}

@Composable
fun ResendVerificationCodeComponent(resendCode: () -> Unit) {
    val textPart1 =
        stringResource(R.string.trusted_device_verify_didnt_get_code)
    val textPart2 = stringResource(R.string.force_password_reset_resend_now)
    // The link colour comes from the theme's extended colours, so it follows the active theme.
    val primaryColor = localExtendedColors.current.primary

    val annotatedString = buildAnnotatedString {
        append(textPart1)
        append("  ") // Add some space between the text parts
        // The "click" annotation covers only textPart2, so taps on the first sentence or on the
        // spaces do nothing.
        pushStringAnnotation(tag = "click", annotation = "click")
        withStyle(style = SpanStyle(color = primaryColor, fontWeight = FontWeight.Bold)) {
            append(textPart2)
        }
        // pop closes the annotation opened above. Without it, the annotation would stay open to
        // the end of the text.
        pop()
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp, horizontal = 40.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // onClick receives the character offset of the tap. Querying annotations with start and
        // end both at that offset finds the "click" range only when the tapped character lies
        // inside the resend text.
        ClickableText(
            onClick = { offset ->
                annotatedString.getStringAnnotations(
                    tag = "click",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let { annotation ->
                    resendCode()
                }
            },
            text = annotatedString
        )
    }
}

@CylaRixNightThemePreview
@Composable
fun EnterCodeScreenPreview() {
    // The preview passes empty strings, including verificationCodeType, so neither the success
    // branches nor resend move to another screen.
    val viewModel: VerificationFlowViewModel = viewModel()
    EnterCodeScreen(
        enterCodeTitle = stringResource(R.string.trusted_device_screen_title_forgot_password),
        enterCodeText = stringResource(R.string.trusted_device_screen_please_check_email_forgot_password),
        enteredEmail = "",
        logoUri = "",
        loginEmail = "",
        verificationCodeType = "",
        userIdHash = "",
        viewModel = viewModel,
    )
}

@CylaRixNightThemePreview
@Composable
fun EnterCodeComponentsPreview() {
    // A no-op resend callback lets the link render in the preview without any flow state.
    EnterCodeComponents(
        verificationCodeText =
        stringResource(R.string.trusted_device_screen_please_check_email_forgot_password),
        resendCode = {}
    )
}
