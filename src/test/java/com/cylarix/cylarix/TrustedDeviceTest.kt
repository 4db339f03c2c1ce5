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
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view5.login.LoginActivity
import com.cylarix.cylarix.view5.login.verificationFlows.TrustedDeviceActivity
import com.meritain.CylaRix.R
import org.junit.After
import org.junit.Assert.assertTrue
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

/**
 * A sign-in on the launcher that hands the member to a Compose flow (trusted device, expired password), driven with
 * paused frames: the launcher's spinner keeps turning behind the flow it opened (the server's stage, not the screen,
 * ends its sign-in), so each wait below draws frames one at a time. Used by this class and ExpiredPasswordTest.
 */
internal class PausedFrameSignIn {
    private val opened = mutableListOf<Activity>()

    /** The flow's screen: the one the nodes below are read from (earlier tests' screens stay open in this JVM). */
    private var screen: Activity? = null

    /** A fresh install, with frames paused. */
    fun start() {
        SecurePreferencesKotlin.clearSecureData()
        ShadowChoreographer.setPaused(true)
    }

    fun stop() {
        opened.forEach { if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it) }
        TestHost.stop()
    }

    fun await(done: () -> Boolean) = TestHost.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); done() }

    /** Signs [email] in on the launcher and returns it with the screen it hands the member to. */
    fun signIn(email: String): Pair<LoginActivity, Intent> {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { opened += it }
        login.viewModel.login(email, "Password1!")
        await { shadowOf(login).peekNextStartedActivity() != null }
        return login to shadowOf(login).nextStartedActivity
    }

    fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get().also { screen = it }

    fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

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

    fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the first enabled control that shows [label]. */
    fun tap(label: String) = await {
        var n = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n != null && n.config.getOrNull(SemanticsProperties.Disabled) == null &&
            n.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
    }

    /** Types [value] into the [index]th text field on screen. */
    fun type(index: Int, value: String) = await {
        val field = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }.getOrNull(index)
        field?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) == true
    }
}

/** An untrusted device: the sign-in opens the new screens' verification flow, a mailed code trusts the device. */
@RunWith(RobolectricTestRunner::class)
class TrustedDeviceTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    private val flow = PausedFrameSignIn()

    @Before
    fun freshInstall() = flow.start()

    @After
    fun stop() = flow.stop()

    @Test
    fun trustsTheDeviceWithTheMailedCode() = with(flow) {
        val (login, intent) = signIn("tess@demo.example")
        val screen = open(TrustedDeviceActivity::class.java, intent)
        tap(text(R.string.verification_get_code))
        await { StubServer.lastCode("tess@demo.example") != null }
        val code = StubServer.lastCode("tess@demo.example")!!

        type(0, if (code == "000000") "111111" else "000000")
        tap(text(R.string.trusted_device_screen_button_trust_and_login))
        await { text(R.string.force_password_reset_invalid_code) in texts() }

        type(0, code)
        tap(text(R.string.trusted_device_screen_button_trust_and_login))
        await { screen.isFinishing }
        val trustId = SecurePreferencesKotlin.getTrustDeviceIds("tess@demo.example")!!.values.single()
        assertTrue(trustId in StubServer.userValue("tess@demo.example", "TrustDeviceIds").orEmpty())
        // the launcher signs in again with the trusted device (the new path, as far as the SDK's licence check)
        assertTrue(login.isLoggingIn)
        await { PreferencesUtil.getPlatform() == "Redesign" }
    }
}

/** The same flow with the phone contact picked: the code goes to her phone (its own class: a second Compose flow in one JVM stalls on the main dispatcher). */
@RunWith(RobolectricTestRunner::class)
class TrustedDevicePhoneTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    private val flow = PausedFrameSignIn()

    @Before
    fun freshInstall() = flow.start()

    @After
    fun stop() = flow.stop()

    @Test
    fun trustsTheDeviceWithTheCodeTextedToThePhone() = with(flow) {
        val (login, intent) = signIn("tess@demo.example")
        val screen = open(TrustedDeviceActivity::class.java, intent)
        tap("***-***-9876")
        tap(text(R.string.verification_get_code))
        await { StubServer.lastCode("tess@demo.example") != null }

        type(0, StubServer.lastCode("tess@demo.example")!!)
        tap(text(R.string.trusted_device_screen_button_trust_and_login))
        await { screen.isFinishing }
        assertTrue(SecurePreferencesKotlin.getTrustDeviceIds("tess@demo.example")!!.isNotEmpty())
        assertTrue(login.isLoggingIn)
    }
}
