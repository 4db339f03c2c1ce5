/*
 * Walks a member with an expired password through the reset flow using the PausedFrameSignIn
 * helper, which sets up a fresh install before each test and tears it down after. Signing in
 * yields the login activity and the intent it started, and open builds the expired-password screen
 * from that intent. The code the server sent is read from the test server, typed in, and then two
 * password fields are filled. The test checks the mismatch warning, the stored password hash, and
 * that login goes on to the bottom navigation screen.
 */
package com.cylarix.cylarix

import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view5.login.verificationFlows.ExpiredPasswordActivity
import com.meritain.CylaRix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** An expired password: the sign-in opens the new screens' reset flow, a mailed code lets the member set a new one. */
@RunWith(RobolectricTestRunner::class)
class ExpiredPasswordTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    /**
     * One flow object is shared by the setup before each test and the teardown after it.
     */
    private val flow = PausedFrameSignIn()

    @Before
    fun freshInstall() = flow.start()

    @After
    fun stop() = flow.stop()

    @Test
    fun resetsTheExpiredPasswordAndSignsIn() = with(flow) {
        val (login, intent) = signIn("evan@demo.example")
        val screen = open(ExpiredPasswordActivity::class.java, intent)
        tap(text(R.string.verification_get_code))
        await { StubServer.lastCode("evan@demo.example") != null }
        // type takes a field index, and field 0 holds the code here and the new password later.
        type(0, StubServer.lastCode("evan@demo.example")!!)
        tap(text(R.string.general_continue))
        await { text(R.string.force_password_reset_change_password_and_login) in texts() }

        type(0, "NewPassw0rd!")
        type(1, "NewPassw0rd?")
        // The two fields differ by their last character, which must bring up the mismatch warning.
        await { text(R.string.change_password_dialog_passwords_must_match) in texts() }

        type(1, "NewPassw0rd!")
        await { text(R.string.change_password_dialog_passwords_must_match) !in texts() }
        tap(text(R.string.force_password_reset_change_password_and_login))
        await { screen.isFinishing }
        // The server stores the MD5 of the password, so the stored value must equal that hash of
        // the new one.
        assertEquals(SecurePreferencesKotlin.md5("NewPassw0rd!"), StubServer.userValue("evan@demo.example", "PasswordHash"))
        await { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(BottomNavActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }
}
