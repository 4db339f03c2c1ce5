/*
 * Opens the expired-password screen after a forced password reset at login. It unwraps the reset
 * event from the launch intent and reads the contact list from the token response's login
 * experience data. It then shows ExpiredPasswordScreen in the app theme with the repository logo,
 * the first contact's email and user id hash, the whole contact list, the injected view model and
 * the entity URL.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.view5.login.LoginActivity
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class ExpiredPasswordActivity : ComponentActivity() {
    private val appDataRepository: AppDataRepository by inject()

    val viewModel: VerificationFlowViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val event = Parcels.unwrap<LoginActivity.ForcePasswordResetEvent>(intent.getParcelableExtra(LoginActivity.EXTRA_TRUSTED_DEVICE))

        val contacts = event.generateTokenResponse.data.loginExperienceData?.contacts ?: ArrayList()
        // Only the first contact supplies the hash and the email. An empty list gives an empty
        // string for both, and a null email also becomes an empty string.
        val userIdHash = if (contacts.isNotEmpty()) contacts[0].userIdHash else ""
        val emailAddress = if (contacts.isNotEmpty()) contacts[0].email ?: "" else ""

        setContent {
            WRMaterialTheme {
                ExpiredPasswordScreen(appDataRepository.logo, emailAddress, contacts, viewModel, userIdHash, event.generateTokenResponse.data.loginExperienceData?.entityUrl)
            }
        }
    }
}
