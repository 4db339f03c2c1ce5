package com.cylarix.cylarix

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.cylarix.cylarix.TakeCourseTest.Companion.frame
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view5.language.MultiLingualHelper
import com.cylarix.cylarix.view5.login.LoginActivity
import com.meritain.CylaRix.R
import org.greenrobot.eventbus.EventBus
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** Sign in whose saved language differs from the phone's: the login asks which language to keep and tells the server. */
@RunWith(RobolectricTestRunner::class)
class LanguageCheckTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    private var login: LoginActivity? = null

    @After
    fun stop() {
        login?.let { if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it) }
        TestHost.stop()
    }

    @Test
    fun aSpanishUserOnAnEnglishPhoneSwitchesToEnglish() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { login = it }
        screen.viewModel.login("luz@demo.example", "Password1!")
        TestHost.await { screen.viewModel.uiState.preferredLanguage == MultiLingualHelper.Language.Spanish && screen.viewModel.uiState.showLanguageDialog }
        ComposeInput.click("Sin cambio", idle = false)
        ComposeInput.click("Inglés", idle = false)
        ComposeInput.click(screen.getString(R.string.prefered_language_select_language), idle = false)
        // The dialog closes once the server has the choice.
        TestHost.await { StubServer.userValue("luz@demo.example", "PreferredLanguageCode") == "en" && !screen.viewModel.uiState.showLanguageDialog }
    }

    /** Whether the button showing [text] takes a quarter of its dialog's width or more, its lines breaking only between words. */
    private fun shownWhole(text: String): Boolean {
        val shown = ComposeInput.nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } ?: return false
        val button = generateSequence(shown) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
        val lines = mutableListOf<TextLayoutResult>().also { shown.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
        return button.size.width * 4 >= generateSequence(button) { it.parent }.last().size.width &&
            (0 until lines.lineCount - 1).all { text[lines.getLineEnd(it) - 1] == ' ' }
    }

    /** "No change", without "don't show again": the language stays, and the login goes on to her home. */
    @Test
    fun noChangeKeepsTheLanguageAndGoesHome() {
        StubServer.start(URI(System.getProperty("cylarix.server")).port)
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { login = it }
        screen.viewModel.login("luz@demo.example", "Password1!")
        TestHost.await { screen.viewModel.uiState.preferredLanguage != null && screen.viewModel.uiState.showLanguageDialog }
        // Both buttons show their words whole on a fair share of the dialog (the second was one letter wide).
        TestHost.await { frame(); shownWhole(screen.getString(R.string.prefered_language_select_language)) && shownWhole(screen.getString(R.string.prefered_language_no_change)) }
        ComposeInput.click(screen.getString(R.string.prefered_language_no_change), idle = false)
        TestHost.await { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(BottomNavActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals("es", StubServer.userValue("luz@demo.example", "PreferredLanguageCode"))
    }
}
