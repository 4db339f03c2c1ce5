package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view5.login.LoginActivity
import com.cylarix.cylarix.view5.login.verificationFlows.ExpiredPasswordActivity
import com.meritain.CylaRix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import stubs.server.StubServer

/** An expired password: the sign-in opens the new screens' reset flow, a mailed code lets the member set a new one. */
@RunWith(RobolectricTestRunner::class)
class ExpiredPasswordTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    private val opened = mutableListOf<Activity>()

    /**
     * A fresh install. The launcher's spinner keeps turning behind the flow it opened (the server's stage, not the
     * screen, ends its sign-in), so frames are paused and each wait below draws them one at a time.
     */
    @Before
    fun freshInstall() {
        SecurePreferencesKotlin.clearSecureData()
        ShadowChoreographer.setPaused(true)
    }

    private fun await(done: () -> Boolean) = TestHost.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); done() }

    @After
    fun stop() {
        opened.forEach { if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it) }
        TestHost.stop()
    }

    /** Signs [email] in on the launcher and returns it with the screen it hands the member to. */
    private fun signIn(email: String): Pair<LoginActivity, Intent> {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { opened += it }
        login.viewModel.login(email, "Password1!")
        await { shadowOf(login).peekNextStartedActivity() != null }
        return login to shadowOf(login).nextStartedActivity
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get().also { screen = it }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun resetsTheExpiredPasswordAndSignsIn() {
        val (login, intent) = signIn("evan@demo.example")
        val screen = open(ExpiredPasswordActivity::class.java, intent)
        tap(text(R.string.verification_get_code))
        await { StubServer.lastCode("evan@demo.example") != null }
        type(0, StubServer.lastCode("evan@demo.example")!!)
        tap(text(R.string.general_continue))
        await { text(R.string.force_password_reset_change_password_and_login) in texts() }

        type(0, "NewPassw0rd!")
        type(1, "NewPassw0rd?")
        await { text(R.string.change_password_dialog_passwords_must_match) in texts() }

        type(1, "NewPassw0rd!")
        await { text(R.string.change_password_dialog_passwords_must_match) !in texts() }
        tap(text(R.string.force_password_reset_change_password_and_login))
        await { screen.isFinishing }
        assertEquals(SecurePreferencesKotlin.md5("NewPassw0rd!"), StubServer.userValue("evan@demo.example", "PasswordHash"))
        await { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(BottomNavActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    /** The flow's screen: the one the nodes below are read from (earlier tests' screens stay open in this JVM). */
    private var screen: Activity? = null

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
        fun walk(v: View) {
            if (v is ViewRootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(screen!!.window.decorView)
        return out
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the first enabled control that shows [label]. */
    private fun tap(label: String) = await {
        var n = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n != null && n.config.getOrNull(SemanticsProperties.Disabled) == null &&
            n.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
    }

    /** Types [value] into the [index]th text field on screen. */
    private fun type(index: Int, value: String) = await {
        val field = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }.getOrNull(index)
        field?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) == true
    }
}
