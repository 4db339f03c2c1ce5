package com.cylarix.cylarix

import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.notifications2.GenericNotificationActivity
import com.cylarix.cylarix.view3.account.AccountBiometricActivity
import com.cylarix.cylarix.view5.account.settings.SettingsActivity
import com.cylarix.cylarix.view5.account.settings.deleteAccount.DeleteAccountScreenActivity
import com.cylarix.cylarix.view5.account.settings.passwordSettings.PasswordSettingsActivity
import com.cylarix.cylarix.view5.login.LoginActivity
import com.meritain.CylaRix.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The account settings of a signed-in member: the settings rows, log out, password change, deletion request. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    /** A session as the login leaves it: the token, the stored credentials and the v3 result the account screens read. */
    private fun signIn(email: String) {
        TestHost.signIn(email)
        SecurePreferencesKotlin.setPasswordLength("Password1!".length)
        runBlocking {
            GlobalContext.get().get<AuthenticateV3Repository>()
                .login(AuthenticateV3Body(email, "Android", "", SecurePreferencesKotlin.md5("Password1!"), null))
        }
    }

    @Test
    fun settingsRowsOpenTheirScreensAndLogOutReturnsToLogin() {
        signIn("ana@demo.example")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        TestHost.await { settings.viewModel.uiState.dataLoaded }

        for ((row, screen) in listOf(
            R.string.biometric_face_fingerprint_enabled to AccountBiometricActivity::class.java,
            R.string.account_password_screen_title to PasswordSettingsActivity::class.java,
            R.string.delete_account_title to DeleteAccountScreenActivity::class.java,
            R.string.general_privacy_policy to GenericNotificationActivity::class.java,
        )) {
            ComposeInput.click(settings.getString(row))
            assertEquals(screen.name, shadowOf(settings).nextStartedActivity.component!!.className)
        }

        ComposeInput.click("Log Out")
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertTrue(settings.isFinishing)
        assertEquals("", SecurePreferencesKotlin.getEmail())
        assertEquals(0, SecurePreferencesKotlin.getPasswordLength())
    }

    @Test
    fun changesThePasswordOnlyWithTheCurrentOne() {
        val email = "ana@demo.example"
        signIn(email)
        val screen = Robolectric.buildActivity(PasswordSettingsActivity::class.java).setup().get()
        TestHost.await { screen.viewModel.uiState.dataLoaded }

        screen.viewModel.changePassword("NotMine1!", "NewPassw0rd!")
        TestHost.await { screen.viewModel.uiState.snackBarMessage != null }
        assertEquals("The current password is incorrect.", screen.viewModel.uiState.snackBarMessage)

        screen.viewModel.changePassword("Password1!", "NewPassw0rd!")
        TestHost.await { screen.viewModel.uiState.snackBarMessage == "Success" }
        assertEquals(SecurePreferencesKotlin.md5("NewPassw0rd!"), StubServer.userValue(email, "PasswordHash"))

        screen.viewModel.changePassword("NewPassw0rd!", "Password1!")
        TestHost.await { StubServer.userValue(email, "PasswordHash") == SecurePreferencesKotlin.md5("Password1!") }
    }

    @Test
    fun sendsTheAccountDeletionRequest() {
        val email = "ana@demo.example"
        signIn(email)
        val screen = Robolectric.buildActivity(DeleteAccountScreenActivity::class.java).setup().get()
        screen.viewModel.sendAccountDeleteRequest()
        TestHost.await { StubServer.userValue(email, "DeletionRequested") == "true" }
    }
}
