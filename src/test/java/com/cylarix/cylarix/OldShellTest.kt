package com.cylarix.cylarix

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.MissionStatementType
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view4.RedesignCheckHelper
import com.cylarix.cylarix.view1.announcements.AnnouncementsPopupActivity
import com.cylarix.cylarix.view1.announcements.HomeAnnouncementsHelper
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view3.quickLinks.QuickLinksActivity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.cylarix.cylarix.view1.announcements.NewsFlashListActivity2
import com.cylarix.cylarix.view1.hraV3.HraV3Activity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailActivity
import java.time.Duration

/** The old-path shell: a member whose account is not on the redesign lands on the home tab with its challenges. */
@RunWith(RobolectricTestRunner::class)
class OldShellTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()

        /** The old path's sign-in: the token, then v3/auth, whose result the old screens read. */
        fun signInOld(email: String = "omar@demo.example") {
            TestHost.signIn(email)
            // As the old login does: the news flash may pop up again for this session.
            HomeAnnouncementsHelper.onetimePopupShown = false
            HomeAnnouncementsHelper.lastUpdated = null
            runBlocking {
                GlobalContext.get().get<AuthenticateV3Repository>().login(
                    AuthenticateV3Body(email, "Android", "", SecurePreferencesKotlin.passwordHash, SecurePreferencesKotlin.getTrustDeviceIds(email))
                )
            }
        }

        /** Taps the Compose element that holds [text] (its nearest clickable ancestor). */
        fun tap(view: View, text: String): Boolean {
            if (view is ViewRootForTest) {
                val node = find(view.semanticsOwner.unmergedRootSemanticsNode, text)
                var n: SemanticsNode? = node
                while (n != null) {
                    n.config.getOrNull(SemanticsActions.OnClick)?.let { it.action!!(); return true }
                    n = n.parent
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) if (tap(view.getChildAt(i), text)) return true
            return false
        }

        /** Types [text] into the first Compose text field on screen. */
        fun setText(view: View, text: String): Boolean {
            if (view is ViewRootForTest) {
                fun field(n: SemanticsNode): SemanticsNode? =
                    if (n.config.getOrNull(SemanticsActions.SetText) != null) n else n.children.firstNotNullOfOrNull { field(it) }
                field(view.semanticsOwner.unmergedRootSemanticsNode)?.let {
                    it.config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(text)); return true
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) if (setText(view.getChildAt(i), text)) return true
            return false
        }

        private fun find(node: SemanticsNode, text: String): SemanticsNode? {
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return node
            return node.children.firstNotNullOfOrNull { find(it, text) }
        }
    }

    @After
    fun stop() = TestHost.stop()

    @Test
    fun opensOnHomeWithChallenges() {
        signInOld()
        val activity = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        // The tabs, the greeting, and the member's section with the progress of the steps challenge joined.
        TestHost.await {
            StartApp.visibleTexts(activity.window.decorView)
                .containsAll(listOf("Home", "University", "Rewards", "You", "Hello, Omar", "Move more", "1 of 20 days"))
        }
    }

    @Test
    fun foregroundReCheckSendsARedesignMemberBackToLogin() {
        // No check made yet on this device (the timer lives in the app's preferences).
        PreferencesUtil.clearAll()
        // A member now on the redesign: coming to the foreground closes the shell, back to the login that picks the new screens.
        signInOld("ana@demo.example")
        val ana = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        EventBus.getDefault().post(BasicEvent(EventType.EVENT_FOREGROUND_APP))
        TestHost.await { ana.isFinishing }
        assertTrue(RedesignCheckHelper.shouldCheckForRedesign())

        // Still on the old screens: the shell stays, and the next check waits a day.
        signInOld()
        val omar = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        EventBus.getDefault().post(BasicEvent(EventType.EVENT_FOREGROUND_APP))
        TestHost.await { !RedesignCheckHelper.shouldCheckForRedesign() }
        assertFalse(omar.isFinishing)
    }

    @Test
    fun showsTheNewsFlashOnceAndArchivesIt() {
        signInOld()
        val home = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        var popup: Intent? = null
        TestHost.await {
            popup = shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == AnnouncementsPopupActivity::class.java.name }
            popup != null
        }
        val screen = Robolectric.buildActivity(AnnouncementsPopupActivity::class.java, popup).setup().get()
        screen.findViewById<View>(R.id.btnGotIt).performClick()
        assertTrue(screen.isFinishing)
        val service = GlobalContext.get().get<CylaRixServiceKotlinImpl>()
        TestHost.await { runBlocking { service.getAnnouncements() }.data.any { it.announcementId == "ann-2" && it.isArchived } }
    }

    @Test
    fun quittingAChallengeShowsTheHomeSnackbar() {
        signInOld()
        val home = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        TestHost.await { home.activitiesViewModel.uiState.initialized }
        // On a device the activity's current focus is its window's focused view; Robolectric's activity keeps a field of its own.
        shadowOf(home).setCurrentFocus(home.window.decorView.findFocus())
        val team = home.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.program }.first { it.name == "Team workout" }
        EventBus.getDefault().post(BottomNavActivity.OpenChallengeEvent(team, null))
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == ChallengeDetailActivity::class.java.name }
        val detail = Robolectric.buildActivity(ChallengeDetailActivity::class.java, opened).setup().get()
        TestHost.await { detail.viewModel.uiState.challengeDetail != null }

        detail.viewModel.leaveChallenge()
        val looper = shadowOf(Looper.getMainLooper())
        fun shows(text: String) = StartApp.visibleTexts(home.window.decorView).contains(text)
        TestHost.await { looper.idleFor(Duration.ofMillis(200)); shows(home.getString(R.string.home_screen_quit_challenge)) }
        // The home reloads without the challenge's tile.
        TestHost.await { !shows("45 of 600 minutes") }

        // An event left from its detail has its own text.
        EventBus.getDefault().post(BasicEvent(EventType.EVENT_V3_EVENT_QUIT))
        TestHost.await { looper.idleFor(Duration.ofMillis(200)); shows(home.getString(R.string.home_screen_quit_event)) }
    }
}
