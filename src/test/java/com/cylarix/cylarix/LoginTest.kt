package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
import org.junit.Assert.assertNotNull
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

/** Sign in from the launcher: the server's login stage and RedesignEnabled pick the screen that follows. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    private fun openLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    private fun awaitStarted(activity: Activity): Intent {
        TestHost.await { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun signsInToTheScreensTheLoginStagePicks() {
        val ana = openLogin()
        ana.viewModel.login("Ana@demo.example ", "Password1!")
        assertEquals(BottomNavigationActivity::class.java.name, awaitStarted(ana).component!!.className)
        assertEquals("Redesign", PreferencesUtil.getPlatform())

        val omar = openLogin()
        omar.viewModel.login("omar@demo.example", "Password1!")
        val notice = awaitStarted(omar)
        assertEquals(GenericNotificationActivity::class.java.name, notice.component!!.className)
        val notes: List<GenericNotification> = Parcels.unwrap(notice.getParcelableExtra(GenericNotificationActivity.EXTRA_NOTIFICATIONS))
        assertTrue(notes.single().required)
        val screen = open(GenericNotificationActivity::class.java, notice)
        screen.findViewById<Button>(R.id.btnNext).performClick()
        assertEquals(BottomNavActivity::class.java.name, awaitStarted(screen).component!!.className)
        assertEquals("OldSchool", PreferencesUtil.getPlatform())

        val evan = openLogin()
        evan.viewModel.login("evan@demo.example", "Password1!")
        assertEquals(ExpiredPasswordActivity::class.java.name, awaitStarted(evan).component!!.className)
    }

    @Test
    fun refusesMissingOrWrongCredentialsWithTheirMessages() {
        val login = openLogin()
        TestHost.await { !login.viewModel.uiState.showProgressSpinner }
        login.viewModel.login("", "")
        TestHost.await { login.viewModel.uiState.errorMessage != null }
        assertEquals("Both username and password are required.", login.viewModel.uiState.errorMessage)

        login.viewModel.login("ana@demo.example", "wrong")
        TestHost.await { login.viewModel.uiState.errorMessage == "The email or password is incorrect." }
        assertTrue("The email or password is incorrect." in StartApp.visibleTexts(login.window.decorView))
        assertEquals(null, shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun signsInAgainWithStoredCredentials() {
        SecurePreferencesKotlin.email = "ana@demo.example"
        SecurePreferencesKotlin.passwordHash = SecurePreferencesKotlin.md5("Password1!")
        SecurePreferencesKotlin.setPasswordLength("Password1!".length)
        val login = openLogin()
        assertEquals(BottomNavigationActivity::class.java.name, awaitStarted(login).component!!.className)
        assertEquals("**********", login.viewModel.uiState.passwordPlaceholder)
    }

    @Test
    fun trustsTheDeviceWithAMailedCodeThenSignsIn() {
        val email = "tess@demo.example"
        val login = openLogin()
        login.viewModel.login(email, "Password1!")
        val intent = awaitStarted(login)
        assertEquals(TrustedDeviceActivity::class.java.name, intent.component!!.className)

        val flow = open(TrustedDeviceActivity::class.java, intent)
        click(flow, flow.getString(R.string.verification_get_code))
        TestHost.await { StubServer.lastCode(email) != null }
        type(flow, StubServer.lastCode(email)!!)
        click(flow, flow.getString(R.string.trusted_device_screen_button_trust_and_login))

        assertEquals(BottomNavigationActivity::class.java.name, awaitStarted(login).component!!.className)
        assertNotNull(SecurePreferencesKotlin.getTrustDeviceIds(email))
    }

    @Test
    fun checksTheAppVersionAndShowsTheMaintenanceMessage() {
        try {
            restartStandIn { it.addProperty("ShowMaintenanceMessage", true); it.addProperty("MaintenanceMessage", "Back at noon.") }
            val open = openLogin()
            TestHost.await { open.viewModel.uiState.maintenanceMessage == "Back at noon." }
            stopKoin()

            restartStandIn { it.addProperty("SupportedVersions", "23.1.0") }
            val old = openLogin()
            TestHost.await { old.viewModel.uiState.forceAppUpdate }
        } finally {
            restartStandIn { }
        }
    }

    /** Starts the stand-in again on its port, from its seed with the entity changed by [change]. */
    private fun restartStandIn(change: (JsonObject) -> Unit) {
        val seed = JsonParser.parseString(File("stubs/data.json").readText()).asJsonObject
        change(seed.getAsJsonObject("Entity"))
        val file = File.createTempFile("stub", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        System.setProperty("cylarix.stubData", file.path)
        StubServer.start(URI(System.getProperty("cylarix.server")).port)
        System.clearProperty("cylarix.stubData")
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) {
                fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
                add(v.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Taps the control that shows [text], as a finger would. */
    private fun click(activity: Activity, text: String) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        TestHost.await {
            var n: SemanticsNode? = nodes(activity).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            }
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
        }
    }

    /** Types [text] into the screen's input field. */
    private fun type(activity: Activity, text: String) {
        TestHost.await {
            nodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
                ?.config?.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) == true
        }
    }
}
