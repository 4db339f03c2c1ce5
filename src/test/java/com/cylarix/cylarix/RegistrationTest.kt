package com.cylarix.cylarix

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cylarix.cylarix.view1.registration.Registration3Activity
import com.cylarix.cylarix.view1.registration.Registration4CheckEmailDialog
import com.cylarix.cylarix.view3.login.Registration1CompanyCodeDialog
import com.cylarix.cylarix.view5.login.LoginActivity
import com.meritain.CylaRix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** "New user": the company code is checked, the profile questions are answered and the account is created. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun registersWithACompanyCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.onClickNewUser()
        shadowOf(Looper.getMainLooper()).idle()
        val codeDialog = login.supportFragmentManager.fragments.filterIsInstance<Registration1CompanyCodeDialog>().single()
        val window = codeDialog.requireDialog().window!!.decorView
        window.findViewById<EditText>(R.id.txtCompanyCode).setText("demo")
        window.findViewById<Button>(R.id.btnNext).performClick()
        TestHost.await { shadowOf(login).peekNextStartedActivity() != null }
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(Registration3Activity::class.java.name, intent.component!!.className)

        val form = Robolectric.buildActivity(Registration3Activity::class.java, intent).setup().get()
        val rows = form.findViewById<RecyclerView>(R.id.recyclerView)
        val answers = ArrayDeque(listOf("Rita", "Lopez", "rita@demo.example", "Passw0rd!xyz"))
        for (i in 0 until rows.childCount) {
            val field = rows.getChildAt(i).firstEditText() ?: continue
            if (answers.isNotEmpty()) field.setText(answers.removeFirst())
        }
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<Button>(R.id.btnNext).performClick()
        TestHost.await { form.supportFragmentManager.fragments.any { it is Registration4CheckEmailDialog } }
        assertEquals("Rita", StubServer.userValue("rita@demo.example", "FirstName"))
        assertTrue(StubServer.userValue("rita@demo.example", "PasswordHash") != null)
    }

    private fun android.view.View.firstEditText(): EditText? = when (this) {
        is EditText -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstEditText() }
        else -> null
    }
}
