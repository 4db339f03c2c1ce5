/*
 * Shows the trusted-device verification screen for a login event passed in through the intent.
 * onCreate unwraps the Parceler-wrapped event and reads the contact list, email and entity URL
 * from the token response. It takes the user id hash from the first contact and hands all of
 * these, with the injected logo and the view model, to TrustedDeviceScreen inside the app theme.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.network3.Contact
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.view5.login.LoginActivity
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class TrustedDeviceActivity : ComponentActivity() {
    /**
     * Koin resolves this lazily on first access, and only its logo is read.
     */
    private val appDataRepository: AppDataRepository by inject()
    /**
     * This view model is scoped to this activity by Koin, so it survives configuration changes
     * while the screen uses it.
     */
    val viewModel: VerificationFlowViewModel by viewModel()
    /**
     * Calling this lambda finishes the activity.
     */
    val onHardwareBackClick: () -> Unit = {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // retrieve the trusted device event from the intent
        val trustedDeviceEvent: LoginActivity.TrustedDeviceEvent = Parcels.unwrap(intent.getParcelableExtra(LoginActivity.EXTRA_TRUSTED_DEVICE))

        // retrieve the contacts and email address
        val loginExperienceData = trustedDeviceEvent.generateTokenResponse.data.loginExperienceData
        // A missing loginExperienceData gives an empty list instead of null, so the screen always
        // receives a list.
        val contacts: ArrayList<Contact> = loginExperienceData?.contacts ?: arrayListOf()
        val email = trustedDeviceEvent.email
        var userIdHash = ""
        // Only the first contact's hash is used; with no contacts it keeps its empty default.
        if(contacts.isNotEmpty()) userIdHash = contacts[0].userIdHash
        // This is null when loginExperienceData is absent and is passed on unchanged.
        val entityUrl = loginExperienceData?.entityUrl

        // update the UI
        setContent {
            WRMaterialTheme {
                // The arguments are positional, so their order must match TrustedDeviceScreen's
                // parameter list.
                TrustedDeviceScreen(
                    appDataRepository.logo,
                    email,
                    contacts,
                    trustedDeviceEvent,
                    viewModel,
                    userIdHash,
                    entityUrl)
            }
        }
    }
}
