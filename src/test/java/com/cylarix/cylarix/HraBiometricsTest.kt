/*
 * Tests the HRA gate when biometrics are enabled for the signed-in user. Each test signs in
 * through TestHost and the v3 login, turns biometrics on for that user, opens AccountActivity,
 * waits for its HRA action and taps the HRA button with handleHRAClick. ShadowBiometricManager
 * decides whether the device can prompt. The test reaches the prompt's callback through
 * BiometricViewModel by reflection and feeds it success, errors or failed reads. After each step
 * it idles the main looper and then checks the fragment manager, the latest ShadowDialog, the next
 * started activity and HraV3PasswordCheckDialog.requirePassword.
 */
package com.cylarix.cylarix

import android.app.Dialog
import android.view.View
import com.cylarix.cylarix.util2.PreferencesUtil
import com.meritain.CylaRix.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view5.account.AccountActivity
import com.cylarix.cylarix.view5.account.handleHRAClick
import com.cylarix.cylarix.view5.hra.biometric.HraV3PasswordCheckDialog
import com.cylarix.cylarix.view5.hra.hra.HraV3Activity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

/** The HRA gate with biometrics turned on: the device's prompt instead of the password, while the device can show it. */
@RunWith(RobolectricTestRunner::class)
class HraBiometricsTest {
    companion object {
        /**
         * Runs TestHost.start once before any test in the class; TestHost.stop runs after each
         * test, so every test signs in and builds its activity again.
         */
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()

        /**
         * The tag under which the tests look for the prompt fragment in the activity's fragment
         * manager; finding it is how they tell that the prompt was shown.
         */
        private const val PROMPT = "androidx.biometric.BiometricFragment"
    }

    @After
    fun stop() = TestHost.stop()

    @Test
    fun biometricsOpenTheHraWhereTheDeviceCanPrompt() {
        TestHost.signIn("bea@demo.example")
        // runBlocking makes the suspending v3 login finish before the test goes on; the body
        // carries the password as its md5 hash.
        runBlocking {
            GlobalContext.get().get<AuthenticateV3Repository>()
                .login(AuthenticateV3Body("bea@demo.example", "Android", "", SecurePreferencesKotlin.md5("Password1!"), null))
        }
        // Biometrics are switched on per user, keyed by the id AuthTokenHelper reports for this
        // session.
        SecurePreferencesKotlin.setBiometricsEnabled(AuthTokenHelper.getUserId(), true)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        // handleHRAClick reads dataLoaded and hraAction from uiState, so the test waits until both
        // are set.
        TestHost.await { account.viewModel.uiState.dataLoaded && account.viewModel.uiState.hraAction != null }
        // No HRA timer is set in this test, so the gate starts out requiring a password; the last
        // assertion checks that only the prompt's success turns this off.
        assertTrue(HraV3PasswordCheckDialog.requirePassword())

        // A device that can't prompt gets the password dialog.
        val biometrics = Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
        // With canAuthenticate false, the click must add no prompt fragment and must open the
        // password dialog instead.
        biometrics.setCanAuthenticate(false)
        handleHRAClick(account, account.viewModel.uiState)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(account.supportFragmentManager.findFragmentByTag(PROMPT))
        // The dialog is kept so that the second half can prove no new dialog opens.
        val passwordDialog = ShadowDialog.getLatestDialog()
        assertNotNull(passwordDialog)
        passwordDialog.dismiss()

        // One that can shows its prompt instead, and the prompt's success opens the HRA.
        biometrics.setCanAuthenticate(true)
        handleHRAClick(account, account.viewModel.uiState)
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame shows that the latest dialog is still the dismissed password dialog, so the
        // prompt replaced it instead of adding a second dialog.
        assertSame(passwordDialog, ShadowDialog.getLatestDialog())
        assertNotNull(account.supportFragmentManager.findFragmentByTag(PROMPT))
        // The prompt keeps its state in a BiometricViewModel scoped to the activity, so
        // ViewModelProvider on the same activity returns the instance that holds the app's
        // callback.
        val prompt = ViewModelProvider(account).get(BiometricViewModel::class.java)
        // getClientCallback is reached by reflection with access forced on, giving the callback
        // the app registered for this prompt.
        val callback = BiometricViewModel::class.java.getDeclaredMethod("getClientCallback").apply { isAccessible = true }
            .invoke(prompt) as BiometricPrompt.AuthenticationCallback
        // AuthenticationResult has a single declared constructor; the test opens it to build a
        // biometric-type result with a null crypto object.
        val success = BiometricPrompt.AuthenticationResult::class.java.declaredConstructors.single().apply { isAccessible = true }
            .newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC) as BiometricPrompt.AuthenticationResult
        // This delivers success as the device's prompt would; idling the looper then lets the app
        // start HraV3Activity.
        callback.onAuthenticationSucceeded(success)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HraV3Activity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        assertFalse(HraV3PasswordCheckDialog.requirePassword())
    }

    @Test
    fun aPromptThatErrsOrIsCancelledFallsBackToThePassword() {
        TestHost.signIn("bea@demo.example")
        runBlocking {
            GlobalContext.get().get<AuthenticateV3Repository>()
                .login(AuthenticateV3Body("bea@demo.example", "Android", "", SecurePreferencesKotlin.md5("Password1!"), null))
        }
        SecurePreferencesKotlin.setBiometricsEnabled(AuthTokenHelper.getUserId(), true)
        // Dates the HRA timer twenty minutes back, in the yyyy-MM-dd HH:mm form, so the gate asks
        // again instead of letting the tap straight through.
        PreferencesUtil.setString("SHARED_PREFERENCES_HRA_TIMER",
            LocalDateTime.now().minusMinutes(20).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
        // The device can prompt for this whole test, so every tap should reach the prompt first.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        TestHost.await { account.viewModel.uiState.dataLoaded && account.viewModel.uiState.hraAction != null }

        /** Taps the HRA button and hands the prompt's callback back, as the device's prompt reaches it. */
        fun prompt(): BiometricPrompt.AuthenticationCallback {
            // Each call taps again and reads the callback afterwards, so each case works on the
            // callback registered for that tap.
            handleHRAClick(account, account.viewModel.uiState)
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(account.supportFragmentManager.findFragmentByTag(PROMPT))
            val model = ViewModelProvider(account).get(BiometricViewModel::class.java)
            return BiometricViewModel::class.java.getDeclaredMethod("getClientCallback").apply { isAccessible = true }
                .invoke(model) as BiometricPrompt.AuthenticationCallback
        }
        /** The password dialog the gate falls back to, when one opened since [before]. */
        fun passwordDialog(before: Dialog?): Dialog? {
            shadowOf(Looper.getMainLooper()).idle()
            // A dialog counts only if it is not the one passed in and is still showing; otherwise
            // the result is null, which is how the failed-read case proves that no dialog opened.
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } ?: return null
            // The password field shows that this is the HRA password dialog and not some other
            // dialog.
            assertNotNull(dialog.findViewById<View>(R.id.txtPassword))
            // Dismissed so that the next case starts with no dialog showing.
            dialog.dismiss()
            return dialog
        }

        // Cancelled, or the sensor unavailable: the password dialog instead, and no HRA yet.
        var last = ShadowDialog.getLatestDialog()
        prompt().onAuthenticationError(BiometricPrompt.ERROR_USER_CANCELED, "Cancelled")
        // Each case passes the dialog it found on to the next check, so every error must open a
        // fresh password dialog.
        last = passwordDialog(last) ?: throw AssertionError("no password dialog after a cancel")
        prompt().onAuthenticationError(BiometricPrompt.ERROR_HW_UNAVAILABLE, "Unavailable")
        last = passwordDialog(last) ?: throw AssertionError("no password dialog with the sensor unavailable")

        // Locked out after too many attempts: the password dialog too.
        prompt().onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT, "Too many attempts")
        last = passwordDialog(last) ?: throw AssertionError("no password dialog when locked out")

        // Failed reads keep the prompt up three times; the fourth ends it and asks for the password.
        val callback = prompt()
        // Three failed reads on one callback leave no password dialog; the fourth on the same
        // callback must open one.
        repeat(3) { callback.onAuthenticationFailed() }
        assertNull(passwordDialog(last))
        callback.onAuthenticationFailed()
        assertNotNull(passwordDialog(last))
        // Across all cases no HRA activity was started, and the gate still requires a password.
        assertNull(shadowOf(account).nextStartedActivity)
        assertTrue(HraV3PasswordCheckDialog.requirePassword())
    }
}
