/*
 * Runs the forced password reset as a sequence of screens kept in one remembered
 * ExpiredPasswordData value, whose screen field picks which child composable is shown. Each child
 * gets the same callback and moves the flow forward by passing a new ExpiredPasswordData, which
 * recomposes this function into the next branch along with the email, code and other values
 * collected so far. The steps go email selection, code entry, password change and completion. On
 * completion the hosting activity is finished and, if the new credentials were recorded, a login
 * event is posted on the default EventBus.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.Contact
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

@Composable
fun ExpiredPasswordScreen(
    logoUri: String,
    loginEmail: String,
    listOfEmails: ArrayList<Contact>,
    viewModel: VerificationFlowViewModel,
    userIdHash: String,
    entityUrl: String?
) {
    val context = LocalContext.current
    // The cast needs this composable to be hosted directly in an Activity; any other context type
    // throws ClassCastException.
    val activity = context as Activity
    val screenState = remember {
        // The flow starts at email selection with every collected field null. remember keeps this
        // value across recompositions but not across a new composition of this function.
        mutableStateOf(ExpiredPasswordData(ExpiredPasswordFlowScreens.SelectEmailAddress, null, null, null, null, null))
    }

    // All child screens share this single setter. Assigning a new value is the only way to change
    // steps here.
    val onScreenStateChange: (ExpiredPasswordData) -> Unit = {
        screenState.value = it
    }

    // The fetch happens in the composable body, not in an effect, so it runs again each time this
    // function recomposes, including on every step change. A null or empty URL skips it.
    entityUrl?.let {
        if (entityUrl.isNotEmpty()) {
            viewModel.getSupportEmail(it)
        }
    }

    when (screenState.value.screen) {
        ExpiredPasswordFlowScreens.SelectEmailAddress -> {
            SelectEmailScreen(
                logoUri = logoUri,
                loginEmail = loginEmail,
                titleText = stringResource(id = R.string.trusted_device_screen_title_force_password_reset),
                bodyText = stringResource(id = R.string.trusted_device_screen_message_force_password_reset),
                selectEmailText = stringResource(id = R.string.force_password_reset_for_your_protection),
                listOfEmails = listOfEmails,
                verificationCodeType = "ResetPassword",
                viewModel = viewModel,
                userIdHash = userIdHash,
                setExpiredPasswordData = onScreenStateChange
            )
        }
        ExpiredPasswordFlowScreens.EnterVerificationCode -> {
            EnterCodeScreen(
                enterCodeTitle = stringResource(id = R.string.trusted_device_screen_title_force_password_reset),
                enterCodeText = stringResource(id = R.string.trusted_device_screen_please_check_email_general),
                enteredEmail = screenState.value.emailAddress ?: "",
                logoUri = logoUri,
                loginEmail = loginEmail,
                verificationCodeType = "ResetPassword",
                userIdHash = userIdHash,
                viewModel = viewModel,
                setExpiredPasswordData = onScreenStateChange
            )
        }
        ExpiredPasswordFlowScreens.ChangePassword -> {
            // Unlike the earlier steps, the user id hash here comes from the flow state rather
            // than the parameter. Any missing value is replaced by an empty string.
            ChangePasswordScreen(
                titleText = stringResource(id = R.string.trusted_device_screen_title_force_password_reset),
                enteredEmail = screenState.value.emailAddress ?: "",
                enteredVerificationCode = screenState.value.verificationCode ?: "",
                userIdHash = screenState.value.userIdHash ?: "",
                logoUri = logoUri,
                verificationCodeType = "ResetPassword",
                viewModel = viewModel,
                setExpiredPasswordData = onScreenStateChange
            )
        }
        ExpiredPasswordFlowScreens.ExpiredPasswordCompleted -> {
            // The Unit key makes this block run once, when the completed branch first enters
            // composition.
            LaunchedEffect(Unit) {
                activity.finish()
                // Try and relog in
                screenState.value.emailAddress?.let { email ->
                    screenState.value.passwordHash?.let { hash ->
                        screenState.value.passwordLength?.let { pwLength ->
                            val eventBus = EventBus.getDefault()
                            // The event is posted only when the email, password hash and password
                            // length are all non-null; otherwise the activity just closes.
                            eventBus.post(TrustedDeviceLogin(email, hash, pwLength))
                        }
                    }
                }
            }
        }
        else -> {}
    }
}
