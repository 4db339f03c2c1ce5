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

/** The old-path shell: a member whose account is not on the redesign lands on the home tab with its challenges. */
/** The old path's You tab: the member, the square buttons, the mission statement edit, the quick links. */
@RunWith(RobolectricTestRunner::class)
class OldYouTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    @Test
    fun youTabShowsTheMemberAndSavesTheMissionStatement() {
        OldShellTest.signInOld()
        val home = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        TestHost.await { OldShellTest.tap(home.window.decorView, "You") }
        TestHost.await { home.youScreenViewModel.data.value.initialized }
        TestHost.await {
            StartApp.visibleTexts(home.window.decorView).containsAll(
                listOf("Omar", "Resources for you", "Connect a device", "Calendar", "Resources",
                    "Healthy people, healthy company.", "Small steps every day add up.", "Account profile"))
        }

        // The member's own statement opens the edit sheet; the text typed there is saved on the server.
        TestHost.await { OldShellTest.tap(home.window.decorView, "Mission statement") }
        TestHost.await { OldShellTest.setText(home.window.decorView, "Walk every lunch break") }
        TestHost.await { OldShellTest.tap(home.window.decorView, "Update") }
        val service = GlobalContext.get().get<CylaRixServiceKotlinImpl>()
        TestHost.await {
            runBlocking { service.getMissionStatement() }.data!!
                .any { it.getType() == MissionStatementType.Personal && it.text == "Walk every lunch break" }
        }
        TestHost.await { StartApp.visibleTexts(home.window.decorView).contains("Walk every lunch break") }

        // Resources: the company's quick links.
        var links: Intent? = null
        TestHost.await { OldShellTest.tap(home.window.decorView, "Resources") && OldHomeTest.started(home, QuickLinksActivity::class.java).also { links = it } != null }
        val screen = Robolectric.buildActivity(QuickLinksActivity::class.java, links).setup().get()
        TestHost.await { StartApp.visibleTexts(screen.window.decorView).contains("Benefits guide") }
    }
}
