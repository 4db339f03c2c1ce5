package com.cylarix.cylarix

import android.os.Looper
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view5.bottomNavigation.BottomNavigationActivity
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The new shell, signed in as a member with the redesign: its tabs by the user's and entity's flags, home first. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun showsTabsAndHome() {
        TestHost.signIn("ana@demo.example")
        val shell = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        TestHost.await { shell.homeViewModel.uiState.initialized || shell.homeViewModel.uiState.errorMessage.isNotEmpty() }
        val tabs = listOf("Ana", "Home", "Activities", "Courses", "Resources", "Rewards")
        TestHost.await { StartApp.visibleTexts(shell.window.decorView).containsAll(tabs) }
    }

    /** Coming back to the foreground re-asks the server at most once a day; when the redesign is off the shell closes. */
    @Test
    fun rechecksRedesignOnForeground() {
        TestHost.signIn("ana@demo.example")
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        val shell = controller.get()
        // The first start is a foreground: no timer yet, so the server is asked; the redesign stays on.
        TestHost.await { PreferencesUtil.getRedesignTimer() != null }
        assertFalse(shell.isFinishing)

        // The stored credentials now belong to a member the server keeps on the old screens.
        SecurePreferencesKotlin.email = "omar@demo.example"
        controller.pause().stop().restart().resume()
        repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertFalse("checked again within 24 hours", shell.isFinishing)

        val dayAgo = LocalDateTime.now().minusHours(25).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
        PreferencesUtil.setString("SHARED_PREFERENCES_REDESIGN_TIMER", dayAgo)
        controller.pause().stop().restart().resume()
        TestHost.await { shell.isFinishing }
    }
}
