package com.cylarix.cylarix

import android.widget.Button
import android.widget.EditText
import com.cylarix.cylarix.view3.login.Registration1CompanyCodeDialog
import com.cylarix.cylarix.view5.login.LoginActivity
import com.meritain.CylaRix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** "New user": the company code is checked before the profile questions open. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    @Test
    fun refusesAnUnknownCompanyCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.onClickNewUser()
        TestHost.await { login.supportFragmentManager.fragments.any { it is Registration1CompanyCodeDialog } }
        val window = login.supportFragmentManager.fragments.filterIsInstance<Registration1CompanyCodeDialog>().single().requireDialog().window!!.decorView
        window.findViewById<EditText>(R.id.txtCompanyCode).setText("nope")
        window.findViewById<Button>(R.id.btnNext).performClick()
        val message = login.getString(R.string.registration_company_code_dialog_invalid_company_code)
        TestHost.await { message in StartApp.visibleTexts(window.rootView) }
        assertEquals(null, shadowOf(login).peekNextStartedActivity())
    }
}
