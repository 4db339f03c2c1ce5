/*
 * Checks the old account screens against StubServer: the You tab's rows and gear on the old bottom
 * navigation, editing the profile name, the settings rows with their targets and log out, the
 * language switch with its restart, the communication switches, the password checks and the
 * deletion request. Each test signs in for the old screens, builds a screen directly or from an
 * intent the previous screen started, then waits with awaitTasks, awaitFrames or awaitValue before
 * asserting, since data and server writes land asynchronously. Compose content is clicked through
 * ComposeInput by text, or through clickDescribed by content description. Server results are read
 * back with StubServer.userValue by email and field name.
 */
package com.cylarix.cylarix

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper
import com.cylarix.cylarix.view1.notifications2.GenericNotification
import com.cylarix.cylarix.view1.notifications2.GenericNotificationActivity
import com.cylarix.cylarix.view3.account.AccountActivity
import com.cylarix.cylarix.view3.account.AccountBiometricActivity
import com.cylarix.cylarix.view3.account.AccountCommunicationsActivity
import com.cylarix.cylarix.view3.account.AccountPasswordActivity
import com.cylarix.cylarix.view3.account.AccountProfileActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.deleteAccount.DeleteAccountScreenActivity
import com.cylarix.cylarix.view5.login.LoginActivity
import com.meritain.CylaRix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/**
 * The account on the old screens: the You tab's rows and gear, the settings screen with its rows (biometrics,
 * password, language, EULA, privacy, deletion, log out), the communication preferences and the password change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class OldAccountTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    /**
     * The default member; tests that change the name, language or password declare their own email
     * instead.
     */
    private val email = "omar@demo.example"

    @Test
    fun youTabLeadsToProfileCommunicationsAndSettings() {
        OldShellTest.signInOld(email)
        val shell = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        // The You tab always has a frame due: idling for a while never ends there, so its tasks run one by one.
        awaitTasks { "You" in StartApp.visibleTexts(shell.window.decorView) }
        // After opening the tab, waits for the communications row, so the tab's content has been
        // composed before its rows are clicked.
        ComposeInput.click("You")
        awaitTasks { shell.getString(R.string.account_communication_title) in StartApp.visibleTexts(shell.window.decorView) }

        ComposeInput.click(shell.getString(R.string.account_profile_screen_title))
        // Each nextStartedActivity read consumes the start caused by the click just before it.
        assertEquals(AccountProfileActivity::class.java.name, shadowOf(shell).nextStartedActivity.component!!.className)
        ComposeInput.click(shell.getString(R.string.account_communication_title))
        assertEquals(AccountCommunicationsActivity::class.java.name, shadowOf(shell).nextStartedActivity.component!!.className)
        // The gear may not be composed yet; clickDescribed returns false until a node with that
        // description is found and clicked, so awaitTasks retries it.
        awaitTasks { clickDescribed(shell.window.decorView, "Settings Icon") }
        assertEquals(AccountActivity::class.java.name, shadowOf(shell).nextStartedActivity.component!!.className)
    }

    @Test
    fun memberWithoutAPhoneChangesHerName() {
        val email = "pia@demo.example"
        OldShellTest.signInOld(email)
        val shell = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        awaitTasks { "You" in StartApp.visibleTexts(shell.window.decorView) }
        ComposeInput.click("You")
        awaitTasks { shell.getString(R.string.account_profile_screen_title) in StartApp.visibleTexts(shell.window.decorView) }
        ComposeInput.click(shell.getString(R.string.account_profile_screen_title))
        // The profile screen is built from the intent the You tab started.
        val screen = Robolectric.buildActivity(AccountProfileActivity::class.java, shadowOf(shell).nextStartedActivity).setup().get()

        // findViewsWithText matches any text containing the first name, ignoring case; the
        // EditText filter skips labels that show it too.
        val first = awaitValue {
            ArrayList<View>().also { screen.findViewById<View>(R.id.recyclerView).findViewsWithText(it, "Pia", View.FIND_VIEWS_WITH_TEXT) }
                .firstOrNull { it is EditText } as EditText?
        }
        first.setText("Piper")
        val save = screen.findViewById<View>(R.id.btnNext)
        // Waits until the edit has enabled save before clicking it.
        awaitFrames { save.isEnabled }
        save.performClick()
        // The server's FirstName for this member must become the new name.
        awaitFrames { StubServer.userValue(email, "FirstName") == "Piper" }
    }

    @Test
    fun settingsRowsLeadToTheirScreensAndLogOut() {
        OldShellTest.signInOld(email)
        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        // A lambda, so every call reads the current texts; joining them with newlines makes the
        // failure message show all of them.
        val texts = { StartApp.visibleTexts(screen.window.decorView).joinToString("\n") }
        // Waits until the support email shows before checking the other texts.
        awaitFrames { "support@demo.example" in texts() }
        assertTrue(texts(), "555-0100" in texts())
        assertTrue(texts(), listOf("Biometrics", "Account password", "Terms of use", "Privacy policy").all { it in texts() })
        // Biometrics are shown as off for this member.
        assertEquals(screen.getString(R.string.general_off), screen.findViewById<android.widget.TextView>(R.id.txtBiometricEnabled).text.toString())

        // The biometric and password rows start their screens at once, so each start is read
        // directly after its click.
        for ((row, target) in listOf(
            R.id.linearLayoutBiometric to AccountBiometricActivity::class.java,
            R.id.linearLayoutPassword to AccountPasswordActivity::class.java,
        )) {
            screen.findViewById<View>(row).performClick()
            assertEquals(target.name, shadowOf(screen).nextStartedActivity.component!!.className)
        }
        // The EULA and privacy rows open the generic notification screen with one item of the
        // given type for entity ent-1; their starts are awaited, as they do not come at once.
        for ((row, type) in listOf(R.id.linearLayoutEULA to "Eula", R.id.linearLayoutPrivacyPolicy to "Privacy")) {
            screen.findViewById<View>(row).performClick()
            val intent = awaitValue { shadowOf(screen).nextStartedActivity }
            assertEquals(GenericNotificationActivity::class.java.name, intent.component!!.className)
            // A Parceler-wrapped list under EXTRA_NOTIFICATIONS; single() requires exactly one
            // item.
            val shown = Parcels.unwrap<List<GenericNotification>>(intent.extras!!.getParcelable("EXTRA_NOTIFICATIONS")).single()
            assertEquals(type to "ent-1", shown.type to shown.entityID)
        }
        ComposeInput.click(screen.getString(R.string.delete_account_title))
        assertEquals(DeleteAccountScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // Log out must start login, finish the settings screen and leave the stored email empty.
        ComposeInput.click(screen.getString(R.string.burger_screen_logout))
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
        assertEquals("", SecurePreferencesKotlin.getEmail())
    }

    @Test
    fun changesTheAccountLanguageAndRestarts() {
        val email = "rita@demo.example"
        OldShellTest.signInOld(email)
        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val row = screen.findViewById<View>(R.id.linearLayoutLanguage)
        // Waits until the language row is visible before tapping it.
        awaitFrames { row.visibility == View.VISIBLE }
        row.performClick()
        val choices = awaitValue { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // Position 1 of the choices is expected to be Spanish, which the server stores as es-419.
        choices.listView.performItemClick(null, 1, 1)

        awaitFrames { StubServer.userValue(email, "PreferredLanguageCode") == "es-419" }
        assertEquals(MultiLingualHelper.Language.Spanish, MultiLingualHelper.getCurrentLanguage())
        // A second dialog, distinct from the choices, offers the restart; its positive button
        // starts login.
        val restart = awaitValue { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== choices && it.isShowing } }
        restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val launch = awaitValue { shadowOf(screen).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so the app restarts from login.
        assertTrue(launch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun savesCommunicationPreferencesAndAsksForAPhoneForTexts() {
        OldShellTest.signInOld(email)
        val screen = Robolectric.buildActivity(AccountCommunicationsActivity::class.java).setup().get()
        // Waits for the view model's data before the switches are read.
        awaitFrames { screen.viewModel.recyclerData2.value != null }
        val emails = screen.findViewById<CompoundButton>(R.id.switchEmailCommunications)
        val texts = screen.findViewById<CompoundButton>(R.id.switchTexting)
        assertTrue(emails.isChecked)

        // Switching emails off must store RemoveEmailCommunications as true and then show the
        // update message.
        emails.performClick()
        awaitFrames { StubServer.userValue(email, "RemoveEmailCommunications") == "true" }
        awaitFrames { "Your profile has been updated." in StartApp.visibleTexts(screen.window.decorView) }

        // Texts with no phone on the profile: the member is sent to add one, and the switch stays off.
        texts.isChecked = false
        awaitFrames { StubServer.userValue(email, "RemoveTextCommunications") == "true" }
        // Turning texts on with no phone shows a dialog and leaves the switch off.
        texts.performClick()
        val ask = awaitValue { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertFalse(texts.isChecked)
        // The negative button is the one that opens the profile screen, where a phone can be
        // added.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(AccountProfileActivity::class.java.name, awaitValue { shadowOf(screen).nextStartedActivity }.component!!.className)
    }

    @Test
    fun changesThePasswordAfterItsChecks() {
        val email = "nell@demo.example"
        OldShellTest.signInOld(email)
        val screen = Robolectric.buildActivity(AccountPasswordActivity::class.java).setup().get()
        awaitFrames { screen.viewModel.recyclerData2.value != null }
        val old = screen.findViewById<EditText>(R.id.txtOldPassword)
        val new1 = screen.findViewById<EditText>(R.id.txtNewPassword1)
        val new2 = screen.findViewById<EditText>(R.id.txtNewPassword2)
        val save = screen.findViewById<View>(R.id.btnSave)
        // The error shown by the TextInputLayout with that id, or null when none is shown.
        val error = { id: Int -> screen.findViewById<com.google.android.material.textfield.TextInputLayout>(id).error?.toString() }

        // With the current password empty, save shows the required error on the old password
        // field.
        save.performClick()
        assertEquals(screen.getString(R.string.change_password_dialog_current_password_required), error(R.id.txtOldPasswordWrapper))
        // A wrong current password gives the wrong-password error on the same field.
        old.setText("NotMine1!")
        save.performClick()
        assertEquals(screen.getString(R.string.change_password_dialog_wrong_password), error(R.id.txtOldPasswordWrapper))
        old.setText("Password1!")
        new1.setText("NewPassw0rd!")
        // The two new passwords differ only in the last character, so the must-match error is
        // shown on the second.
        new2.setText("NewPassw0rd?")
        save.performClick()
        assertEquals(screen.getString(R.string.change_password_dialog_passwords_must_match), error(R.id.txtNewPassword2Wrapper))

        new2.setText("NewPassw0rd!")
        save.performClick()
        // Both the server's stored value and the local preference must become the md5 of the new
        // password.
        awaitFrames { StubServer.userValue(email, "PasswordHash") == SecurePreferencesKotlin.md5("NewPassw0rd!") }
        awaitFrames { SecurePreferencesKotlin.passwordHash == SecurePreferencesKotlin.md5("NewPassw0rd!") }
    }

    @Test
    fun deletionScreenSendsTheRequest() {
        OldShellTest.signInOld(email)
        val screen = Robolectric.buildActivity(DeleteAccountScreenActivity::class.java).setup().get()
        awaitFrames { screen.getString(R.string.delete_account_content_bullet1) in StartApp.visibleTexts(screen.window.decorView) }
        // Calls the view model directly rather than through a button.
        screen.viewModel.sendAccountDeleteRequest()
        awaitFrames { StubServer.userValue(email, "DeletionRequested") == "true" }
    }

    /** Taps the Compose element described as [description] (its nearest clickable ancestor). */
    private fun clickDescribed(view: View, description: String): Boolean {
        // Compose hosts implement ViewRootForTest. Their unmerged semantics tree is searched for
        // the description, and the click walks up from the match to the nearest node with an
        // OnClick action.
        if (view is ViewRootForTest) {
            var n: SemanticsNode? = find(view.semanticsOwner.unmergedRootSemanticsNode, description)
            while (n != null) {
                // Runs the action and reports success. A match with no clickable ancestor falls
                // through to the child views below.
                n.config.getOrNull(SemanticsActions.OnClick)?.let { it.action!!(); return true }
                n = n.parent
            }
        }
        // Depth first over the child views, stopping at the first successful click.
        if (view is ViewGroup) for (i in 0 until view.childCount) if (clickDescribed(view.getChildAt(i), description)) return true
        return false
    }

    private fun find(node: SemanticsNode, description: String): SemanticsNode? {
        // ContentDescription is a list of strings, and contains matches a whole element, so the
        // full description must be given.
        if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true) return node
        // Searches the children in order; the first match wins.
        return node.children.firstNotNullOfOrNull { find(it, description) }
    }

    /** As TestHost.await, with the clock moved on to each next task when none is due. */
    private fun awaitTasks(done: () -> Boolean) {
        // Gives up after 30 seconds of wall-clock time.
        val end = System.currentTimeMillis() + 30_000
        val looper = shadowOf(Looper.getMainLooper())
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            when {
                // Runs one task that is due now.
                !looper.isIdle -> looper.runOneTask()
                // With no task scheduled at all, sleeps briefly so background threads can post.
                // Otherwise the clock is moved to the next scheduled task and that task runs, so
                // frames scheduled ahead still progress.
                looper.nextScheduledTaskTime == Duration.ZERO -> Thread.sleep(20)
                else -> looper.runToNextTask()
            }
        }
    }

    /**
     * Polls find through awaitFrames and returns the first non-null value it gives.
     */
    private fun <T> awaitValue(find: () -> T?): T {
        var found: T? = null
        awaitFrames { found = find(); found != null }
        return found!!
    }
}
