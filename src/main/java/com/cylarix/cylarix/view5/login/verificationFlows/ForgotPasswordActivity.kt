/*
 * Shows the forgot password flow in its own activity. It reads an optional email from the
 * launching intent, trims it, and passes it along with the stored logo and a Koin-provided
 * VerificationFlowViewModel into ForgotPasswordScreen under the app theme.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Displays the Model data from [VerificationFlowViewModel] into the [ForgotPasswordScreen] composable.
 */
class ForgotPasswordActivity : ComponentActivity() {

    companion object {
        /**
         * Intent extra key for a prefilled email. When it is absent, the screen gets an empty
         * string.
         */
        val EXTRA_TYPED_EMAIL = "EXTRA_TYPED_EMAIL"
    }

    /**
     * Resolved from the Koin scope on first access, which happens while setContent composes.
     */
    private val appDataRepository by lazy {
        getKoinScope().get<AppDataRepository>()
    }

    /**
     * The Koin viewModel delegate ties this instance to the activity, so it persists through
     * configuration changes.
     */
    val viewModel: VerificationFlowViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Email address passed in the intent, if any
        val typedEmail = intent.getStringExtra(EXTRA_TYPED_EMAIL) ?: ""

        setContent {
            WRMaterialTheme {
                ForgotPasswordScreen(
                    logoUri = appDataRepository.logo,
                    viewModel = viewModel,
                    typedEmail = typedEmail.trim()
                )
            }
        }
    }
}
