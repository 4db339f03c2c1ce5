/*
 * Robolectric tests that run the account screens against a stub server on a tall 400 by 1200 dp
 * configuration. A test host is started once for the class. Each test signs a member in through
 * the repository, builds a screen and drives it by Compose text clicks, classic views or direct
 * view-model calls. awaitFrames waits until the screen's state or a stored user field on
 * StubServer changes, and the checks read the next started activity, SecurePreferencesKotlin or
 * those server fields. Koin's global context is stopped after each test.
 */
package com.cylarix.cylarix

import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.hbb20.CountryCodePicker
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view3.account.AccountProfileActivity
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view4.filePicker.FileSource
import com.cylarix.cylarix.view4.filePicker.Scenario
import com.cylarix.cylarix.view5.account.AccountActivity
import com.cylarix.cylarix.view5.account.communicationPreferences.CommunicationPreferencesActivity
import com.cylarix.cylarix.view5.account.communicationPreferences.CommunicationPreferencesDialogTypes
import com.cylarix.cylarix.view5.account.profile.ProfileActivity
import com.cylarix.cylarix.view1.notifications2.GenericNotificationActivity
import com.cylarix.cylarix.view3.account.AccountBiometricActivity
import com.cylarix.cylarix.view5.account.settings.SettingsActivity
import com.cylarix.cylarix.view5.account.settings.deleteAccount.DeleteAccountScreenActivity
import com.cylarix.cylarix.view5.account.settings.passwordSettings.PasswordSettingsActivity
import com.cylarix.cylarix.view5.login.LoginActivity
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.meritain.CylaRix.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowLog
import stubs.server.StubServer

/**
 * The account of a signed-in member on the new screens: the account hub's rows, profile and photo, communication
 * preferences with phone verification, the settings rows, biometrics, log out, password change, deletion request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class AccountTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    /**
     * Stops the global Koin context after each test; signIn reads the repository from
     * GlobalContext, so a context has to be running again before the next test signs in.
     */
    @After
    fun stop() = stopKoin()

    /** A session as the login leaves it: the token, the stored credentials and the v3 result the account screens read. */
    private fun signIn(email: String) {
        TestHost.signIn(email)
        // The settings read this length, and the log-out test expects it to fall back to 0; here
        // it is 10, the length of the password used below.
        SecurePreferencesKotlin.setPasswordLength("Password1!".length)
        // runBlocking makes the login finish before the test builds any screen; the password is
        // sent as its md5 hash, the same form that StubServer's PasswordHash holds in the password
        // test.
        runBlocking {
            GlobalContext.get().get<AuthenticateV3Repository>()
                .login(AuthenticateV3Body(email, "Android", "", SecurePreferencesKotlin.md5("Password1!"), null))
        }
    }

    @Test
    fun settingsRowsOpenTheirScreensAndLogOutReturnsToLogin() {
        signIn("ana@demo.example")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        awaitFrames { settings.viewModel.uiState.dataLoaded }

        // Each pair is a settings row's label and the activity its tap must start;
        // nextStartedActivity removes the intent it returns, so each assertion sees only the
        // intent of its own click.
        for ((row, screen) in listOf(
            R.string.biometric_face_fingerprint_enabled to AccountBiometricActivity::class.java,
            R.string.account_password_screen_title to PasswordSettingsActivity::class.java,
            R.string.delete_account_title to DeleteAccountScreenActivity::class.java,
            R.string.general_privacy_policy to GenericNotificationActivity::class.java,
        )) {
            ComposeInput.click(settings.getString(row))
            assertEquals(screen.name, shadowOf(settings).nextStartedActivity.component!!.className)
        }

        // Log Out is matched by its literal English text, not a string resource, and the test
        // waits for it before clicking; afterwards the stored email must be empty and the password
        // length 0.
        awaitFrames { "Log Out" in StartApp.visibleTexts(settings.window.decorView) }
        ComposeInput.click("Log Out")
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertTrue(settings.isFinishing)
        assertEquals("", SecurePreferencesKotlin.getEmail())
        assertEquals(0, SecurePreferencesKotlin.getPasswordLength())
    }

    /** The settings' Terms of use row opens the notice screen, which shows the entity's terms from the server. */
    @Test
    fun termsOfUseRowShowsTheEntitysTerms() {
        signIn("ana@demo.example")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        awaitFrames { settings.viewModel.uiState.dataLoaded }
        ComposeInput.click(settings.getString(R.string.general_terms_of_use))
        // Building the notice screen from the intent the settings started gives it the same extras
        // a real launch would.
        val terms = Robolectric.buildActivity(GenericNotificationActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val page = shadowOf(terms.findViewById<android.webkit.WebView>(R.id.webView))
        awaitFrames { page.lastLoadDataWithBaseURL != null }
        // The expected HTML includes the white-background wrapper around the server's terms, so
        // changing that wrapper changes this assertion too.
        assertEquals("<html><body style='background-color: #FFFFFF;'><h1>Terms of use</h1><p>Use the app kindly.</p></body></html>",
            page.lastLoadDataWithBaseURL.data)
    }

    @Test
    fun changesThePasswordOnlyWithTheCurrentOne() {
        val email = "ana@demo.example"
        signIn(email)
        val screen = Robolectric.buildActivity(PasswordSettingsActivity::class.java).setup().get()
        awaitFrames { screen.viewModel.uiState.dataLoaded }

        // A wrong current password comes first and must leave a snackbar error; the test waits for
        // a non-null message before checking its exact text, so a late message is not missed.
        screen.viewModel.changePassword("NotMine1!", "NewPassw0rd!")
        awaitFrames { screen.viewModel.uiState.snackBarMessage != null }
        assertEquals("The current password is incorrect.", screen.viewModel.uiState.snackBarMessage)

        screen.viewModel.changePassword("Password1!", "NewPassw0rd!")
        awaitFrames { screen.viewModel.uiState.snackBarMessage == "Success" }
        assertEquals(SecurePreferencesKotlin.md5("NewPassw0rd!"), StubServer.userValue(email, "PasswordHash"))

        // Changing the password back makes the stub's hash match Password1!, the password signIn
        // logs in with.
        screen.viewModel.changePassword("NewPassw0rd!", "Password1!")
        awaitFrames { StubServer.userValue(email, "PasswordHash") == SecurePreferencesKotlin.md5("Password1!") }
    }

    @Test
    fun sendsTheAccountDeletionRequest() {
        val email = "ana@demo.example"
        signIn(email)
        val screen = Robolectric.buildActivity(DeleteAccountScreenActivity::class.java).setup().get()
        // The request is sent straight through the view model, with no tap on the screen.
        screen.viewModel.sendAccountDeleteRequest()
        awaitFrames { StubServer.userValue(email, "DeletionRequested") == "true" }
    }

    @Test
    fun accountHubRowsOpenProfileAndCommunications() {
        signIn("ana@demo.example")
        val hub = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        awaitFrames { hub.getString(R.string.account_communication_title) in StartApp.visibleTexts(hub.window.decorView) }
        // The profile row opens the view3 AccountProfileActivity, not the view5 ProfileActivity
        // used in editsTheProfileAndUploadsAPhoto.
        ComposeInput.click(hub.getString(R.string.account_profile_screen_title))
        assertEquals(AccountProfileActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
        ComposeInput.click(hub.getString(R.string.account_communication_title))
        assertEquals(CommunicationPreferencesActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
    }

    /** The account hub's gear opens the settings, whose footer gives the company's support email and phone. */
    @Test
    fun gearOpensSettingsWithTheSupportContacts() {
        signIn("ana@demo.example")
        val hub = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        awaitFrames { hub.getString(R.string.account_communication_title) in StartApp.visibleTexts(hub.window.decorView) }
        // The gear is found by its text, the single character whose code is
        // FA_ICON_REGULAR.Gear.code.
        ComposeInput.click(Char(FA_ICON_REGULAR.Gear.code).toString())
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        // The settings screen is built from the intent the gear started, then the test waits until
        // both support contacts appear among its visible texts.
        awaitFrames { StartApp.visibleTexts(settings.window.decorView).containsAll(listOf("support@demo.example", "555-0100")) }
    }

    @Test
    fun editsTheProfileAndUploadsAPhoto() {
        val email = "ana@demo.example"
        signIn(email)
        val screen = Robolectric.buildActivity(AccountProfileActivity::class.java).setup().get()
        val save = screen.findViewById<Button>(R.id.btnNext)
        // The first-name field is the EditText whose text equals the member's loaded first name;
        // the save button stays disabled until an answer changes.
        val firstName = awaitValue { views<EditText>(screen.window.decorView).firstOrNull { it.text.toString() == "Ana" } }
        assertFalse(save.isEnabled)

        firstName.setText("Anita")
        awaitFrames { save.isEnabled }
        save.performClick()
        // Two waits: the server must hold the new first name, and then the confirmation text must
        // appear on the screen.
        awaitFrames { StubServer.userValue(email, "FirstName") == "Anita" }
        awaitFrames { "Your profile has been updated." in StartApp.visibleTexts(screen.window.decorView) }

        val photo = File(screen.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 1, 2, 3)) }
        // The picker's result is posted on the EventBus as the file picker would post it;
        // Scenario.AccountProfileImage marks it for the profile photo, and the size is the file's
        // length, 6 bytes here.
        EventBus.getDefault().post(CameraFilePickerResult(Scenario.AccountProfileImage, FileSource.FilePicker, Uri.fromFile(photo), "me.jpg", photo.length()))
        awaitFrames { screen.viewModel.profileImage.value?.contains("/files/profile/") == true }
        // The view model's image path must contain /files/profile/ and equal what the server
        // stored as ProfileImage.
        assertEquals(StubServer.userValue(email, "ProfileImage"), screen.viewModel.profileImage.value)

        // The new screens' profile hands its Update Profile tap to the view model's submit, which lists the answers. A
        // short screen shows the name rows only: the email row's phone picker needs a Compose other than this build's.
        RuntimeEnvironment.setQualifiers("+h320dp")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        awaitFrames { profile.viewModel.uiState.dataLoaded }
        ComposeInput.click("Update Profile")
        // ShadowLog collects the log lines the submit writes; the test waits on the header line.
        awaitFrames { ShadowLog.getLogs().any { it.msg == "----- userAnswers -----" } }
    }

    @Test
    fun profileRefusalsAndANewPhoneToVerify() {
        val email = "ana@demo.example"
        signIn(email)
        val screen = Robolectric.buildActivity(AccountProfileActivity::class.java).setup().get()
        val save = screen.findViewById<Button>(R.id.btnNext)
        // The first name is read from the stub server rather than written out, so the field can be
        // found whatever the fixture holds.
        val name = StubServer.userValue(email, "FirstName")
        val firstName = awaitValue { views<EditText>(screen.window.decorView).firstOrNull { it.text.toString() == name } }

        // The server refuses a required answer left empty, and the member is told.
        firstName.setText("")
        awaitFrames { save.isEnabled }
        save.performClick()
        awaitFrames { screen.getString(R.string.user_screen_error_updating_profile) in StartApp.visibleTexts(screen.window.decorView) }
        // After the refusal the server still holds the original name.
        assertEquals(name, StubServer.userValue(email, "FirstName"))

        // A number of three digits keeps the save button off.
        firstName.setText(name)
        val phone = screen.findViewById<EditText>(R.id.txtPhone)
        // With country code 1, a plus sign and the code are prefixed to the ten digits typed
        // below, which gives the MobileNumber value the later wait expects.
        screen.findViewById<CountryCodePicker>(R.id.ccp).setCountryForPhoneCode(1)
        phone.setText("202")
        awaitFrames { !save.isEnabled }

        // A new number is saved, then the texts that verify it go out and the member is told.
        phone.setText("2025550143")
        awaitFrames { save.isEnabled }
        save.performClick()
        // Three waits: the stored number, a Pending text verification status, and a dialog that is
        // showing.
        awaitFrames { StubServer.userValue(email, "MobileNumber") == "+12025550143" }
        awaitFrames { StubServer.userValue(email, "TextToolVerificationStatus") == "Pending" }
        awaitFrames { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun theProfilesPhonePromptSendsTheVerifyingTexts() {
        signIn("ana@demo.example")
        val screen = Robolectric.buildActivity(AccountProfileActivity::class.java).setup().get()
        // Texts are off for her number: the profile asks her to verify it, and a tap sends the texts and tells her.
        awaitFrames { screen.getString(R.string.communication_texts_please_verify) in StartApp.visibleTexts(screen.window.decorView) }
        // The whole verification layout takes the tap; performClick on it starts the sending.
        screen.findViewById<View>(R.id.layoutAccountPhoneVerification).performClick()
        awaitFrames { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun savesCommunicationPreferencesAndVerifiesThePhone() {
        val email = "ana@demo.example"
        signIn(email)
        val screen = Robolectric.buildActivity(CommunicationPreferencesActivity::class.java).setup().get()
        val vm = screen.viewModel
        awaitFrames { vm.uiState.dataLoaded }
        // showVerification is already true for this member when the screen has loaded.
        assertTrue(vm.uiState.showVerification)

        vm.updateEmailCommunicationsEnabled(false)
        // The server fields are negative: turning email off stores RemoveEmailCommunications as
        // true.
        awaitFrames { StubServer.userValue(email, "RemoveEmailCommunications") == "true" }
        vm.updateLeaderboardAnonymityEnabled(true)
        awaitFrames { StubServer.userValue(email, "HideFromLeaderboards") == "true" }
        // The program progress emails row has its switch: turning it off saves the weekly status email as hidden.
        val nodes = ComposeInput.nodes()
        // Nodes come from ComposeInput.nodes() in order; the switch is taken to be the first
        // toggleable node at or after the row's label, and its OnClick action is invoked directly
        // rather than through a click.
        val row = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == screen.getString(R.string.account_communications_program_progress_emails) } == true }
        assertTrue(row >= 0)
        nodes.drop(row).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!()
        awaitFrames { StubServer.userValue(email, "HideWeeklyStatusEmail") == "true" }

        // Reminders on an unverified number: saved, and the member is told the number needs verifying.
        vm.updateTrackingRemindersEnabled(true)
        awaitFrames { vm.uiState.communicationPreferencesDialog == CommunicationPreferencesDialogTypes.EnableTrackingRemindersUnVerifiedPhoneNumber }
        // RemoveTextCommunications is false once reminders are on, even though the number is
        // unverified.
        awaitFrames { StubServer.userValue(email, "RemoveTextCommunications") == "false" }
        vm.hideDialog()

        ComposeInput.click(screen.getString(R.string.general_verify))
        awaitFrames { vm.uiState.communicationPreferencesDialog == CommunicationPreferencesDialogTypes.VerifyWithWellness }
        awaitFrames { StubServer.userValue(email, "TrackingRemindersNumberVerification") == "Pending" }
    }

    @Test
    fun textPreferencesWithoutAPhoneAskForOne() {
        val email = "lena@demo.example"
        signIn(email)
        val screen = Robolectric.buildActivity(CommunicationPreferencesActivity::class.java).setup().get()
        val vm = screen.viewModel
        awaitFrames { vm.uiState.dataLoaded }
        // With no phone on file, showVerification is false, and both text preferences answer with
        // a no-phone dialog instead of saving.
        assertFalse(vm.uiState.showVerification)

        vm.updateTrackingRemindersEnabled(true)
        awaitFrames { vm.uiState.communicationPreferencesDialog == CommunicationPreferencesDialogTypes.EnableTrackingRemindersNoPhoneNumber }
        vm.updateWellnessProgramUpdatesEnabled(true)
        awaitFrames { vm.uiState.communicationPreferencesDialog == CommunicationPreferencesDialogTypes.EnableWellnessProgramNoPhoneNumber }
        assertFalse(vm.uiState.wellnessProgramUpdatesEnabled)
        // TextToolStatus stays null on the server: nothing about texts was saved.
        assertEquals(null, StubServer.userValue(email, "TextToolStatus"))
        ComposeInput.click(screen.getString(R.string.account_communications_go_to_profile_info))
        assertEquals(AccountProfileActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun textPreferencesOnAVerifiedPhoneAreSavedAtOnce() {
        val email = "vera@demo.example"
        signIn(email)
        val screen = Robolectric.buildActivity(CommunicationPreferencesActivity::class.java).setup().get()
        val vm = screen.viewModel
        awaitFrames { vm.uiState.dataLoaded }
        // This member's number is verified, so no verification row is offered and turning wellness
        // updates on saves TextToolStatus as Enabled at once.
        assertFalse(vm.uiState.showVerification)

        vm.updateWellnessProgramUpdatesEnabled(true)
        awaitFrames { vm.uiState.communicationPreferencesDialog == CommunicationPreferencesDialogTypes.EnableWellnessProgramVerifiedPhoneNumber }
        awaitFrames { StubServer.userValue(email, "TextToolStatus") == "Enabled" }
        // The wellness dialog is closed before reminders are turned on, so the next wait sees the
        // reminders dialog.
        vm.hideDialog()
        vm.updateTrackingRemindersEnabled(true)
        awaitFrames { vm.uiState.communicationPreferencesDialog == CommunicationPreferencesDialogTypes.EnableTrackingRemindersVerifiedPhoneNumber }
    }

    @Test
    fun biometricsSwitchIsWhatTheSettingsRead() {
        signIn("ana@demo.example")
        val screen = Robolectric.buildActivity(AccountBiometricActivity::class.java).setup().get()
        // single() fails unless the screen has exactly one SwitchCompat in its view tree.
        val switch = views<SwitchCompat>(screen.window.decorView).single()
        assertFalse(switch.isChecked)

        // The device's prompt answers; success turns biometrics on for this member.
        EventBus.getDefault().post(AccountBiometricActivity.AccountBiometricResult(true))
        awaitFrames { switch.isChecked }
        assertTrue(SecurePreferencesKotlin.getBiometricsEnabled(AuthTokenHelper.getUserId()))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        awaitFrames { settings.viewModel.uiState.dataLoaded }
        // A fresh settings screen reads the stored flag and reports it as the literal On.
        assertEquals("On", settings.viewModel.biometricEnabledStatus)

        switch.performClick()
        // Checked right after the click, with no wait: turning the switch off takes effect at once
        // and needs no prompt.
        assertFalse(SecurePreferencesKotlin.getBiometricsEnabled(AuthTokenHelper.getUserId()))
    }

    @Test
    fun rejectedFingerprintsLeaveBiometricsOffAndOpenNoHra() {
        signIn("bea@demo.example")
        // Making the shadow BiometricManager report that it can authenticate lets the switch open
        // the BiometricPrompt.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        // The hub must have loaded, hraAction included, before the biometric screen opens, so the
        // final check is made on a hub that is ready to act.
        awaitFrames { account.viewModel.uiState.dataLoaded && account.viewModel.uiState.hraAction != null }
        val screen = Robolectric.buildActivity(AccountBiometricActivity::class.java).setup().get()
        val switch = views<SwitchCompat>(screen.window.decorView).single()
        switch.performClick()
        // Idling the main looper lets the prompt create its state; BiometricViewModel is scoped to
        // the activity, so ViewModelProvider(screen) returns the instance the prompt uses.
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = ViewModelProvider(screen).get(BiometricViewModel::class.java)
        // getClientCallback is not public, so reflection fetches the callback the activity gave
        // the prompt, and the test calls onAuthenticationFailed on it as a rejected read would.
        val callback = BiometricViewModel::class.java.getDeclaredMethod("getClientCallback").apply { isAccessible = true }
            .invoke(prompt) as BiometricPrompt.AuthenticationCallback

        // The prompt gives up on the fourth rejected read: the switch goes back off, and the account hub behind it
        // does not take that for a passed HRA check.
        repeat(4) { callback.onAuthenticationFailed() }
        awaitFrames { !switch.isChecked }
        assertFalse(SecurePreferencesKotlin.getBiometricsEnabled(AuthTokenHelper.getUserId()))
        // null means the hub started no activity at all after the failures.
        assertNull(shadowOf(account).nextStartedActivity)
    }

    /**
     * Every view under root, root first, in depth-first order, filtered to type T.
     */
    private inline fun <reified T : View> views(root: View): List<T> = mutableListOf<View>().also { all(root, it) }.filterIsInstance<T>()

    private fun all(v: View, out: MutableList<View>) {
        out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) all(v.getChildAt(i), out)
    }

    /** The first [find] result that is not null, once the screen's background work brings it. */
    private fun <T> awaitValue(find: () -> T?): T {
        var found: T? = null
        // Each attempt is stored in found, so when the wait ends on a true answer, found holds
        // that non-null value.
        awaitFrames { found = find(); found != null }
        return found!!
    }
}
