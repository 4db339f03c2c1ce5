/*
 * Runs a device-verification flow as a small state machine kept in Compose state: it starts on
 * email selection, moves to code entry, and ends by handing credentials back to login. Child
 * screens advance it by calling the shared setter with a new TrustedDeviceData, which recomposes
 * and switches the shown step. On completion it posts a TrustedDeviceLogin event on the default
 * EventBus with the email, password hash and length from trustedDeviceEvent, then finishes the
 * hosting activity.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.Contact
import com.cylarix.cylarix.view5.login.LoginActivity
import org.greenrobot.eventbus.EventBus

@Composable
fun TrustedDeviceScreen(
    logoUri: String,
    loginEmail: String,
    listOfEmails: java.util.ArrayList<Contact>,
    trustedDeviceEvent: LoginActivity.TrustedDeviceEvent,
    viewModel: VerificationFlowViewModel,
    userIdHash: String,
    entityUrl: String?
) {
    // Throws ClassCastException unless hosted in an Activity; used only to finish it when the flow
    // completes.
    val activity = LocalContext.current as Activity

    var trustedDeviceData by remember {
        mutableStateOf(
            TrustedDeviceData(
                screen = TrustedDeviceFlowScreens.SelectEmailAddress,
                null,
                null,
                null
            )
        )
    }
    // Remembered so the children receive the same lambda instance on every recomposition.
    val setTrustedDeviceData: (TrustedDeviceData) -> Unit = remember {
        { data ->
            trustedDeviceData = data
        }
    }

    if (!entityUrl.isNullOrEmpty()) {
        // Called in the composable body, so it repeats on each composition pass while entityUrl is
        // non-empty.
        viewModel.getSupportEmail(entityUrl)
    }

    when (trustedDeviceData.screen) {
        TrustedDeviceFlowScreens.SelectEmailAddress -> {
            SelectEmailScreen(
                logoUri,
                loginEmail,
                stringResource(R.string.trusted_device_screen_title_verify_device),
                stringResource(R.string.trusted_device_screen_message_verify_device),
                stringResource(R.string.trusted_device_verify_email_text),
                listOfEmails,
                "DeviceUnverified",
                viewModel,
                userIdHash,
                setTrustedDeviceData,
            )
        }
        TrustedDeviceFlowScreens.EnterVerificationCode -> {
            EnterCodeScreen(
                stringResource(R.string.trusted_device_screen_title_verify_device),
                stringResource(R.string.trusted_device_screen_please_check_email_general),
                trustedDeviceData.emailAddress ?: "",
                stringResource(R.string.trusted_device_screen_button_trust_and_login),
                logoUri,
                loginEmail,
                "DeviceUnverified",
                userIdHash,
                viewModel,
                setTrustedDeviceData = setTrustedDeviceData
            )
        }
        TrustedDeviceFlowScreens.TrustedDeviceCompleted -> {
            // Go back to regular login
            LaunchedEffect(Unit) {
                // Keyed on Unit, the effect launches once while this branch stays composed, so the
                // event is posted once before finish.
                EventBus.getDefault().post(
                    TrustedDeviceLogin(
                        trustedDeviceEvent.email,
                        trustedDeviceEvent.passwordHash,
                        trustedDeviceEvent.passwordLength
                    )
                )
                activity.finish()
            }
        }
        else -> {}
    }
}
