/*
 * Drives the old home screen under Robolectric, from the bell through the announcements list to
 * where a tap on an announcement leads. The test waits for the home's view model to report an
 * unread announcement, taps the bell, and builds the list screen from the intent the home started.
 * It then checks that each list holds one item and that the unseen count is zero. Finally it taps
 * the news flash's image and hands a trackers-linked announcement straight to
 * AnnouncementClickHelper. TestHost.start runs once for the class and TestHost.stop after each
 * test.
 */
package com.cylarix.cylarix

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cylarix.cylarix.network2.Announcement
import com.cylarix.cylarix.view1.announcements.AnnouncementClickHelper
import com.cylarix.cylarix.view1.announcements.HomeAnnouncementsHelper
import com.cylarix.cylarix.view1.announcements.NewsFlashListActivity2
import com.cylarix.cylarix.view1.hraV3.HraV3Activity
import com.cylarix.cylarix.view3.calendar.CalendarTrackerListActivity
import com.meritain.CylaRix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        val home = oldHome()
        TestHost.await { home.activitiesViewModel.uiState.unreadAnnouncement }

        // The bell opens the list: the home carousel and the news flashes, now seen.
        var intent: Intent? = null
        // Retried until both hold: the tap lands and the home has started the list screen, whose
        // intent is kept as a side effect. Because && short-circuits, started() is only asked
        // after a successful tap.
        TestHost.await { OldHomeTest.tapAnywhere("Notifications Icon") && OldHomeTest.started(home, NewsFlashListActivity2::class.java).also { intent = it } != null }
        // Robolectric only records started activities, so the list screen is built by hand from
        // the captured intent.
        val list = Robolectric.buildActivity(NewsFlashListActivity2::class.java, intent).setup().get()
        val carousel = list.findViewById<RecyclerView>(R.id.recyclerViewAnnouncements)
        val news = list.findViewById<RecyclerView>(R.id.recyclerViewNewsFlash)
        TestHost.await { carousel.adapter != null && news.adapter != null }
        assertEquals(1, carousel.adapter!!.itemCount)
        assertEquals(1, news.adapter!!.itemCount)
        // Opening the list marks the announcements seen, so the unseen count drops to zero.
        assertEquals(0, HomeAnnouncementsHelper.unseenAnnouncementCount())

        // The news flash leads to the health assessment it announces.
        news.measure(0, 0); news.layout(0, 0, 1000, 2000)
        // The measure and layout just above make the RecyclerView bind its first row; without them
        // getChildAt(0) would be null.
        news.getChildAt(0).findViewById<View>(R.id.image).performClick()
        assertEquals(HraV3Activity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)

        // One that links to the trackers page opens the trackers list.
        val trackers = Announcement("ann-trackers", "", false, "", "/trackers/tracker#/tracker", "AnnouncementImage", false)
        AnnouncementClickHelper.handleClick(list, trackers, list.supportFragmentManager, null, null)
        // Drains the started intents until one is null, so other screens started by the click
        // before the trackers list do not fail the check.
        assertTrue(generateSequence { shadowOf(list).nextStartedActivity }.any { it.component?.className == CalendarTrackerListActivity::class.java.name })
    }
}
