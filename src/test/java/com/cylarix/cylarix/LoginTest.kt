/*
 * Drives LoginActivity under Robolectric against the stub server. The tests check the error texts
 * for empty and wrong credentials, the browser intent of the privacy policy link, and the
 * maintenance message and forced update that come from the stub's entity settings. Each test
 * builds a fresh activity and polls its view model's uiState with TestHost.await. restartStandIn
 * rewrites the stub's seed and restarts it on the configured port. A finally block restores the
 * plain seed even when an assertion fails, and Koin is stopped after each test.
 */
package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import android.widget.Button
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.notifications2.GenericNotification
import com.cylarix.cylarix.view1.notifications2.GenericNotificationActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view5.bottomNavigation.BottomNavigationActivity
import com.cylarix.cylarix.view5.login.LoginActivity
import com.cylarix.cylarix.view5.login.verificationFlows.ExpiredPasswordActivity
import com.cylarix.cylarix.view5.login.verificationFlows.TrustedDeviceActivity
import com.meritain.CylaRix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.io.File
import java.net.URI

/** The launcher login screen: the code's messages for missing or wrong credentials, the version check and maintenance message. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    private fun openLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @Test
    fun refusesMissingOrWrongCredentialsWithTheirMessages() {
        val login = openLogin()
        // Waits until the initial spinner is gone before logging in.
        TestHost.await { !login.viewModel.uiState.showProgressSpinner }
        // Empty fields get their own message; a wrong password gets another, which must also reach
        // the rendered views and start no activity.
        login.viewModel.login("", "")
        TestHost.await { login.viewModel.uiState.errorMessage == "Both username and password are required." }

        login.viewModel.login("ana@demo.example", "wrong")
        TestHost.await { login.viewModel.uiState.errorMessage == "The email or password is incorrect." }
        TestHost.await { "The email or password is incorrect." in StartApp.visibleTexts(login.window.decorView) }
        assertEquals(null, shadowOf(login).peekNextStartedActivity())
    }

    /** The login screen's Privacy Policy link opens the policy's page in the browser. */
    @Test
    fun privacyPolicyLinkOpensThePolicyPage() {
        val login = openLogin()
        ComposeInput.click("Privacy Policy", idle = false)
        val page = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(login.getString(R.string.privacy_policy_uri), page.dataString)
    }

    @Test
    fun checksTheAppVersionAndShowsTheMaintenanceMessage() {
        try {
            // The stub's entity asks for a maintenance message, which must surface as
            // uiState.maintenanceMessage.
            restartStandIn { it.addProperty("ShowMaintenanceMessage", true); it.addProperty("MaintenanceMessage", "Back at noon.") }
            val login = openLogin()
            TestHost.await { login.viewModel.uiState.maintenanceMessage == "Back at noon." }

            // Each restart begins again from the file's seed, so the maintenance settings are
            // gone, and only SupportedVersions differs when getInitialData reloads.
            restartStandIn { it.addProperty("SupportedVersions", "23.1.0") }
            login.viewModel.getInitialData()
            TestHost.await { login.viewModel.uiState.forceAppUpdate }
            // The dialog's only way out is its Update button, which opens the store's page of the app.
            ComposeInput.click(login.getString(R.string.general_update), idle = false)
            // The store link is built from the app's own package name.
            assertEquals("market://details?id=${login.packageName}", shadowOf(login).nextStartedActivity.dataString)
        } finally {
            // An empty change restarts the stub with the seed as the file has it.
            restartStandIn { }
        }
    }

    /** Starts the stand-in again on its port, from its seed with the entity changed by [change]. */
    private fun restartStandIn(change: (JsonObject) -> Unit) {
        // The seed is read again on every call, so changes never pile up across restarts.
        val seed = JsonParser.parseString(File("stubs/data.json").readText()).asJsonObject
        // Only the Entity object is handed to change; the rest of the seed stays as read.
        change(seed.getAsJsonObject("Entity"))
        val file = File.createTempFile("stub", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        // The property is set just before the start and cleared right after, so it is present only
        // while this start runs.
        System.setProperty("cylarix.stubData", file.path)
        // The port comes from the cylarix.server URL, so the app's calls reach the restarted stub.
        StubServer.start(URI(System.getProperty("cylarix.server")).port)
        System.clearProperty("cylarix.stubData")
    }
}
