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
/** The old path's announcements: the list from the home bell, and where a tap leads. */
@RunWith(RobolectricTestRunner::class)
class OldAnnouncementsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    @Test
    fun announcementsListMarksThemSeenAndATapOpensItsPage() {
        OldShellTest.signInOld()
        val home = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        TestHost.await { home.activitiesViewModel.uiState.unreadAnnouncement }

        // The bell opens the list: the home carousel and the news flashes, now seen.
        var intent: Intent? = null
        TestHost.await { OldHomeTest.tapAnywhere("Notifications Icon") && OldHomeTest.started(home, NewsFlashListActivity2::class.java).also { intent = it } != null }
        val list = Robolectric.buildActivity(NewsFlashListActivity2::class.java, intent).setup().get()
        val carousel = list.findViewById<RecyclerView>(R.id.recyclerViewAnnouncements)
        val news = list.findViewById<RecyclerView>(R.id.recyclerViewNewsFlash)
        TestHost.await { carousel.adapter != null && news.adapter != null }
        assertEquals(1, carousel.adapter!!.itemCount)
        assertEquals(1, news.adapter!!.itemCount)
        assertEquals(0, HomeAnnouncementsHelper.unseenAnnouncementCount())

        // The news flash leads to the health assessment it announces.
        news.measure(0, 0); news.layout(0, 0, 1000, 2000)
        news.getChildAt(0).findViewById<View>(R.id.image).performClick()
        assertEquals(HraV3Activity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)
    }
}
