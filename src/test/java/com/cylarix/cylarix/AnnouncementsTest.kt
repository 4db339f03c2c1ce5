/*
 * Checks announcements at two levels. One is the list screen, whose load leaves a news flash
 * archived and whose item tap starts the target activity and finishes the list. The other is the
 * home view model's news-flash state, driven by direct calls. archived() asks the service which
 * announcements are archived, so both tests confirm what each action stored, not only what the
 * screen shows.
 */
package com.cylarix.cylarix

import android.os.Looper
import com.cylarix.cylarix.koin.modules.HomeViewModelDefinition
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailActivity
import com.cylarix.cylarix.view5.announcements.AnnouncementsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.emptyParametersHolder
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Announcements: the list marks news flashes viewed and a tap leads to its target; home's news flash waits or is archived. */
// The stand-in keeps what each member has seen: the home test runs first, while the news flash is still unseen.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class AnnouncementsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    /**
     * Blocks on the service call and collects the ids of archived announcements; the set is empty
     * when none is archived.
     */
    private fun archived(): Set<String> = runBlocking {
        GlobalContext.get().get<CylaRixNetwork3Service>().getAnnouncements().data.announcements.filter { it.isArchived }.map { it.id }.toSet()
    }

    @Test
    fun listMarksNewsFlashesAndOpensTarget() {
        TestHost.signIn("ana@demo.example")
        val list = Robolectric.buildActivity(AnnouncementsActivity::class.java).setup().get()
        // Waits for both the screen's load and for the service to hold exactly ann-2 as archived;
        // any other archived id keeps the wait going.
        TestHost.await { list.viewModel.uiState.initialized && archived() == setOf("ann-2") }
        // Alternates short sleeps with main-looper idling so the list is composed before its texts
        // are read.
        repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val texts = StartApp.visibleTexts(list.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Flu shots are here", "New health check available")))

        assertTrue(ActivitiesTest.tap(list.window.decorView, "Flu shots are here"))
        val next = shadowOf(list).nextStartedActivity
        assertEquals(ActivityDetailActivity::class.java.name, next.component!!.className)
        assertEquals("Activity-Id-flu", next.getStringExtra(ActivityDetailActivity.EXTRA_CHALLENGE_ID))
        // Starting the target also finishes the list screen.
        assertTrue(list.isFinishing)
    }

    @Test
    fun homeNewsFlashWaitsOrIsArchived() {
        TestHost.signIn("ana@demo.example")
        // Builds the home view model by hand from the root Koin scope with no parameters, so no
        // activity is needed.
        val home = HomeViewModelDefinition(GlobalContext.get().scopeRegistry.rootScope, emptyParametersHolder())
        home.updateAnnouncements()
        TestHost.await { home.uiState.newsFlash != null }
        assertEquals("ann-2", home.uiState.newsFlash!!.id)

        // Remind-me-later only records the id in the state; the service still shows nothing
        // archived.
        home.showNewsFlashLater("ann-2")
        TestHost.await { "ann-2" in home.uiState.remindMeLaterList }
        assertTrue(archived().isEmpty())

        // Archiving writes to the service, and the news flash then clears from the state.
        home.archiveNewsFlash("ann-2")
        TestHost.await { "ann-2" in archived() }
        TestHost.await { home.uiState.newsFlash == null }
    }
}
