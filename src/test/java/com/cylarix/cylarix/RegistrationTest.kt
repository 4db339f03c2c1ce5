/*
 * Drives new-user registration under Robolectric against the stub server. From the login screen,
 * the company-code dialog is opened, filled and submitted, and the started intent is followed into
 * the question form. The form's rows are filled, the terms are accepted and the form is submitted,
 * then the stored user values and the device trust ids are checked. Finally the form is destroyed
 * to confirm that its row view holders leave the default EventBus. Other tests check that an
 * unknown code shows the invalid-code message and starts nothing, and that the first-time-login
 * screen's dialog closes on Next. TestHost.stop runs after each test.
 */
package com.cylarix.cylarix

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import androidx.recyclerview.widget.RecyclerView
import com.cylarix.cylarix.view1.registration.Registration3Activity
import com.cylarix.cylarix.view1.registration.Registration4CheckEmailDialog
import com.cylarix.cylarix.view1.registration.Registration5AlmostThereDialog
import com.cylarix.cylarix.view1.registration.Registration6FirstTimeLoginActivity
import com.cylarix.cylarix.view3.login.Registration1CompanyCodeDialog
import com.cylarix.cylarix.view5.login.LoginActivity
import com.meritain.CylaRix.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** "New user": the company code is checked, the profile questions are answered and the account is created. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    // Tall enough that every question row is laid out at once.
    @Test @Config(qualifiers = "w400dp-h1600dp")
    fun registersWithACompanyCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.onClickNewUser()
        // The dialog is added asynchronously, so the fragment manager is polled first; single then
        // fails if more than one such dialog exists.
        TestHost.await { login.supportFragmentManager.fragments.any { it is Registration1CompanyCodeDialog } }
        val codeDialog = login.supportFragmentManager.fragments.filterIsInstance<Registration1CompanyCodeDialog>().single()
        val window = codeDialog.requireDialog().window!!.decorView
        window.findViewById<EditText>(R.id.txtCompanyCode).setText("demo")
        window.findViewById<Button>(R.id.btnNext).performClick()
        // peek leaves the intent queued so that nextStartedActivity below can take it.
        TestHost.await { shadowOf(login).peekNextStartedActivity() != null }
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(Registration3Activity::class.java.name, intent.component!!.className)

        val formScreen = Robolectric.buildActivity(Registration3Activity::class.java, intent).setup()
        val form = formScreen.get()
        val rows = form.findViewById<RecyclerView>(R.id.recyclerView)
        // Answers are used in row order: first name, last name, email, then password, one for each
        // text field found. For example, if the third field were the date picker it would be
        // skipped, and the email would go to the next field.
        val answers = ArrayDeque(listOf("Mia", "Lopez", "mia@demo.example", "Passw0rd!xyz"))
        for (i in 0 until rows.childCount) {
            // Rows without an EditText take no answer.
            val field = rows.getChildAt(i).firstEditText() ?: continue
            if (answers.isNotEmpty() && field.id != R.id.txtDatePicker) field.setText(answers.removeFirst())
        }
        val submit = form.findViewById<Button>(R.id.btnNext)
        // With every field filled but the terms box unchecked, the button must stay disabled and
        // the terms error must show; ticking the box is what enables it.
        TestHost.await { !submit.isEnabled && form.findViewById<TextView>(R.id.txtError).text == form.getString(R.string.terms_error) }
        form.findViewById<CheckBox>(R.id.checkBoxEula).isChecked = true
        TestHost.await { submit.isEnabled }
        submit.performClick()
        TestHost.await { form.supportFragmentManager.fragments.any { it is Registration4CheckEmailDialog } }
        val checkEmail = form.supportFragmentManager.fragments.filterIsInstance<Registration4CheckEmailDialog>().single()
        assertTrue(form.getString(R.string.registration_email_dialog_verify_email) in StartApp.visibleTexts(checkEmail.requireDialog().window!!.decorView))
        // The server keeps the first name as typed and the password only as the hash helper's
        // output; a trust-device id is also stored on the device for the email.
        assertEquals("Mia", StubServer.userValue("mia@demo.example", "FirstName"))
        assertEquals(SecurePreferencesKotlin.md5("Passw0rd!xyz"), StubServer.userValue("mia@demo.example", "PasswordHash"))
        assertTrue(SecurePreferencesKotlin.getTrustDeviceIds("mia@demo.example") != null)

        // Closed, the form's rows no longer listen for registration events.
        val holders = (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }
        formScreen.pause().stop().destroy()
        assertTrue(holders.none { EventBus.getDefault().isRegistered(it) })
    }

    @Test
    fun refusesAnUnknownCompanyCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.onClickNewUser()
        TestHost.await { login.supportFragmentManager.fragments.any { it is Registration1CompanyCodeDialog } }
        val window = login.supportFragmentManager.fragments.filterIsInstance<Registration1CompanyCodeDialog>().single().requireDialog().window!!.decorView
        window.findViewById<EditText>(R.id.txtCompanyCode).setText("nope")
        window.findViewById<Button>(R.id.btnNext).performClick()
        val message = login.getString(R.string.registration_company_code_dialog_invalid_company_code)
        // rootView covers the whole dialog window, so the message can appear anywhere in it.
        TestHost.await { message in StartApp.visibleTexts(window.rootView) }
        // A refused code starts no activity.
        assertEquals(null, shadowOf(login).peekNextStartedActivity())
    }

    // Nothing in the app starts this screen (jobs.md A7); it opens as its manifest entry allows.
    @Test
    fun firstTimeLoginOpensWithItsAlmostThereDialog() {
        val screen = Robolectric.buildActivity(Registration6FirstTimeLoginActivity::class.java).setup().get()
        TestHost.await { screen.supportFragmentManager.fragments.any { it is Registration5AlmostThereDialog } }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<Registration5AlmostThereDialog>().single()
        dialog.requireDialog().window!!.decorView.findViewById<Button>(R.id.btnNext).performClick()
        TestHost.await { screen.supportFragmentManager.fragments.none { it is Registration5AlmostThereDialog } }
    }

    /**
     * Depth-first: returns the first EditText in child order, or null when the subtree has none.
     */
    private fun android.view.View.firstEditText(): EditText? = when (this) {
        is EditText -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstEditText() }
        else -> null
    }
}
