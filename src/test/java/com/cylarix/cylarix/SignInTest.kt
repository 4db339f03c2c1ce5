/*
 * Signs in through the login activity's view model against the stub server and checks which screen
 * each login stage leads to. The cases are a required program notice then the old shell, an
 * optional notice declined, the new path stopping at the SDK licence, device verification,
 * password reset, and automatic sign-in from stored credentials. Each test starts with the secure
 * store cleared. Login screens are collected so that any still on the default EventBus can be
 * unregistered before TestHost.stop. awaitStarted polls until an activity has queued a start and
 * then takes that intent.
 */
package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import com.belnovel.mobile.BelnovelMobile
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.notifications2.GenericNotification
import com.cylarix.cylarix.view1.notifications2.GenericNotificationActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view5.login.LoginActivity
import com.cylarix.cylarix.view5.login.verificationFlows.ExpiredPasswordActivity
import com.cylarix.cylarix.view5.login.verificationFlows.TrustedDeviceActivity
import com.meritain.CylaRix.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** Sign in from the launcher: the server's login stage and RedesignEnabled pick the screen that follows. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    /**
     * Login activities opened in the current test; filled by openLogin and by the declining test.
     */
    private val opened = mutableListOf<Activity>()

    /** A fresh install: no stored credentials or trust tokens from an earlier test. */
    @Before
    fun freshInstall() = SecurePreferencesKotlin.clearSecureData()

    /** The process ends with the test: its screens no longer take the events a later test's sign-in posts. */
    @After
    fun stop() {
        // The check skips screens that have already unregistered themselves.
        opened.forEach { if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it) }
        TestHost.stop()
    }

    private fun openLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { opened += it }

    /**
     * setClass points the intent at type in place of the component it named, so an intent captured
     * from one screen can be built as its target activity.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    private fun awaitStarted(activity: Activity): Intent {
        TestHost.await { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun signsInToTheOldShellThroughTheProgramNotice() {
        val omar = openLogin()
        // The email is typed with a capital and a trailing space, yet the notice below is recorded
        // against the lowercase address.
        omar.viewModel.login("Omar@demo.example ", "Password1!")
        val notice = awaitStarted(omar)
        assertEquals(GenericNotificationActivity::class.java.name, notice.component!!.className)
        assertEquals("OldSchool", PreferencesUtil.getPlatform())
        // The notices travel as a Parceler-wrapped extra; there must be exactly one, and it must
        // be required.
        val notes: List<GenericNotification> = Parcels.unwrap(notice.getParcelableExtra(GenericNotificationActivity.EXTRA_NOTIFICATIONS))
        assertTrue(notes.single().required)

        val screen = open(GenericNotificationActivity::class.java, notice)
        screen.findViewById<Button>(R.id.btnNext).performClick()
        assertEquals(BottomNavActivity::class.java.name, awaitStarted(screen).component!!.className)
        // Tapping Next records the notice id as accepted on the server's user.
        assertEquals("pn-terms", StubServer.userValue("omar@demo.example", "AcceptedNotifications"))
    }

    /** A notice the member may pass without accepting: declining it is recorded as declined, and the shell opens. */
    @Test
    fun declinesAnOptionalProgramNotice() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val dina = login.get().also { opened += it }
        dina.viewModel.login("dina@demo.example", "Password1!")
        val notice = awaitStarted(dina)
        // covered by the notice screen, the launcher stops (and its spinner's frames with it), as on a device
        login.pause().stop()
        val screen = open(GenericNotificationActivity::class.java, notice)
        val decline = screen.findViewById<Button>(R.id.btnDecline)
        // The decline button is shown only for a notice that may be passed.
        assertEquals(View.VISIBLE, decline.visibility)
        decline.performClick()
        assertEquals(BottomNavActivity::class.java.name, awaitStarted(screen).component!!.className)
        assertEquals("pn-survey", StubServer.userValue("dina@demo.example", "DeclinedNotifications"))
        assertEquals(null, StubServer.userValue("dina@demo.example", "AcceptedNotifications"))
    }

    @Test
    fun theNewPathSignsInAsFarAsTheHealthDataSdkLicenceCheck() {
        val ana = openLogin()
        // Waits for the launcher's own spinner to clear, so that the next two waits see this login
        // raise its spinner and then drop it.
        TestHost.await { !ana.viewModel.uiState.showProgressSpinner }
        ana.viewModel.login("ana@demo.example", "Password1!")
        TestHost.await { ana.viewModel.uiState.showProgressSpinner }
        TestHost.await { !ana.viewModel.uiState.showProgressSpinner }
        // The platform and the email are stored before the SDK step refuses the session.
        assertEquals("Redesign", PreferencesUtil.getPlatform())
        assertEquals("ana@demo.example", SecurePreferencesKotlin.getEmail())
        // no licence ships, so the SDK refuses the member's session and the new shell is not opened
        assertThrows(IllegalStateException::class.java) { BelnovelMobile.getInstance().authManager }
        assertEquals(null, shadowOf(ana).peekNextStartedActivity())
    }

    @Test
    fun sendsAnUntrustedDeviceToItsVerification() {
        val tess = openLogin()
        tess.viewModel.login("tess@demo.example", "Password1!")
        val trust = awaitStarted(tess)
        assertEquals(TrustedDeviceActivity::class.java.name, trust.component!!.className)
        val event: LoginActivity.TrustedDeviceEvent = Parcels.unwrap(trust.getParcelableExtra(LoginActivity.EXTRA_TRUSTED_DEVICE))
        // The stub returns two verification contacts for this member.
        assertEquals(2, event.generateTokenResponse.data.loginExperienceData!!.contacts!!.size)
    }

    @Test
    fun sendsAnExpiredPasswordToItsReset() {
        val evan = openLogin()
        evan.viewModel.login("evan@demo.example", "Password1!")
        assertEquals(ExpiredPasswordActivity::class.java.name, awaitStarted(evan).component!!.className)
    }

    @Test
    fun signsInAgainWithStoredCredentials() {
        // An earlier sign-in's email, password hash and password length are stored; opening the
        // login screen alone signs in and starts the old shell.
        SecurePreferencesKotlin.email = "nell@demo.example"
        SecurePreferencesKotlin.passwordHash = SecurePreferencesKotlin.md5("Password1!")
        SecurePreferencesKotlin.setPasswordLength("Password1!".length)
        val login = openLogin()
        assertEquals(BottomNavActivity::class.java.name, awaitStarted(login).component!!.className)
        // The placeholder has one asterisk per stored character: "Password1!" has 10, so it shows
        // ten asterisks.
        TestHost.await { login.viewModel.uiState.passwordPlaceholder == "**********" }
    }
}
