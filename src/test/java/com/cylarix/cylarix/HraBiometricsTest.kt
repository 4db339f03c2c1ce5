package com.cylarix.cylarix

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
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()

        private const val PROMPT = "androidx.biometric.BiometricFragment"
    }

    @After
    fun stop() = TestHost.stop()

    @Test
    fun biometricsOpenTheHraWhereTheDeviceCanPrompt() {
        TestHost.signIn("bea@demo.example")
        runBlocking {
            GlobalContext.get().get<AuthenticateV3Repository>()
                .login(AuthenticateV3Body("bea@demo.example", "Android", "", SecurePreferencesKotlin.md5("Password1!"), null))
        }
        SecurePreferencesKotlin.setBiometricsEnabled(AuthTokenHelper.getUserId(), true)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        TestHost.await { account.viewModel.uiState.dataLoaded && account.viewModel.uiState.hraAction != null }
        assertTrue(HraV3PasswordCheckDialog.requirePassword())

        // A device that can't prompt gets the password dialog.
        val biometrics = Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
        biometrics.setCanAuthenticate(false)
        handleHRAClick(account, account.viewModel.uiState)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(account.supportFragmentManager.findFragmentByTag(PROMPT))
        val passwordDialog = ShadowDialog.getLatestDialog()
        assertNotNull(passwordDialog)
        passwordDialog.dismiss()

        // One that can shows its prompt instead, and the prompt's success opens the HRA.
        biometrics.setCanAuthenticate(true)
        handleHRAClick(account, account.viewModel.uiState)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(passwordDialog, ShadowDialog.getLatestDialog())
        assertNotNull(account.supportFragmentManager.findFragmentByTag(PROMPT))
        val prompt = ViewModelProvider(account).get(BiometricViewModel::class.java)
        val callback = BiometricViewModel::class.java.getDeclaredMethod("getClientCallback").apply { isAccessible = true }
            .invoke(prompt) as BiometricPrompt.AuthenticationCallback
        val success = BiometricPrompt.AuthenticationResult::class.java.declaredConstructors.single().apply { isAccessible = true }
            .newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC) as BiometricPrompt.AuthenticationResult
        callback.onAuthenticationSucceeded(success)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HraV3Activity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        assertFalse(HraV3PasswordCheckDialog.requirePassword())
    }
}
