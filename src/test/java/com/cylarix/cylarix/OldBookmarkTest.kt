/*
 * Opens the "10,000 steps a day" challenge from the old home by posting an OpenChallengeEvent,
 * then toggles its bookmark through the header's Compose semantics. After each toggle, a freshly
 * built BookmarksScreenActivity is used to check that the server's list holds just that program's
 * id, then nothing. The leaderboard is then built for the program's challengeId. clickBookmark
 * returns false until the icon exists, so TestHost.await retries it while the detail composes.
 */
package com.cylarix.cylarix

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view4.bookmarks.BookmarksScreenActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.leaderboard.LeaderboardScreenActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Old-path challenge detail from the home hub: its header's bookmark icon, the bookmark list, the leaderboard. In its
 * own class (a JVM of its own): after some Compose screens of other tests, a later Compose screen in the same JVM may
 * draw nothing, and the icon is tapped on the screen.
 */
@RunWith(RobolectricTestRunner::class)
class OldBookmarkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    /** Taps the bookmark icon of the header under [view]. */
    private fun clickBookmark(view: View): Boolean {
        if (view is ViewRootForTest) {
            // Depth-first search for the first node whose content descriptions include an entry
            // equal to "Bookmark". A list's contains compares whole strings, so a description such
            // as "Bookmark icon" would not match.
            fun find(n: SemanticsNode): SemanticsNode? =
                if (n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Bookmark") == true) n
                else n.children.firstNotNullOfOrNull(::find)
            var n = find(view.semanticsOwner.unmergedRootSemanticsNode)
            // The matched icon may carry no click action itself, so the search climbs to the
            // nearest ancestor that has OnClick and invokes it.
            while (n != null) {
                n.config.getOrNull(SemanticsActions.OnClick)?.let { it.action!!(); return true }
                n = n.parent
            }
        }
        // Views without a Compose root are searched child by child; the first successful click
        // stops the walk.
        if (view is ViewGroup) for (i in 0 until view.childCount) if (clickBookmark(view.getChildAt(i))) return true
        return false
    }

    @Test
    fun opensDetailFromHomeThenBookmarksAndLeaderboard() {
        val activity = oldHome()
        // Throws if the home's sections lack this program, so the test fails here rather than
        // later.
        val steps = activity.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.program }.first { it.name == "10,000 steps a day" }

        EventBus.getDefault().post(BottomNavActivity.OpenChallengeEvent(steps, null))
        val screen = oldDetail(activity)
        val program = screen.viewModel.uiState.challengeDetail!!.program
        assertEquals("10,000 steps a day", program.name)
        assertEquals(V3Program.StatusEnum.Current, program.status)

        // The header's bookmark icon sets the bookmark, and a second tap clears it.
        TestHost.await { clickBookmark(screen.window.decorView) }
        // The toggle is asynchronous, so the view model's flag is awaited.
        TestHost.await { screen.viewModel.uiState.isBookmarked }
        // A new bookmarks screen loads the list afresh; it is finished before the second tap so
        // only the later screen reflects the cleared state.
        val bookmarks = Robolectric.buildActivity(BookmarksScreenActivity::class.java).setup().get()
        TestHost.await { bookmarks.viewModel.uiState.bookmarkedProgramsList != null }
        assertEquals(listOf(steps.id), bookmarks.viewModel.uiState.bookmarkedProgramsList!!.map { it.id })
        bookmarks.finish()
        TestHost.await { clickBookmark(screen.window.decorView) }
        TestHost.await { !screen.viewModel.uiState.isBookmarked }
        val cleared = Robolectric.buildActivity(BookmarksScreenActivity::class.java).setup().get()
        // The null list while loading counts as not yet empty, so the await waits it out.
        TestHost.await { cleared.viewModel.uiState.bookmarkedProgramsList?.isEmpty() == true }

        val board = Robolectric.buildActivity(LeaderboardScreenActivity::class.java,
            Intent().putExtra(LeaderboardScreenActivity.EXTRA_CHALLENGE_ID, program.challengeId)).setup().get()
        TestHost.await { board.viewModel.uiState.leaderboardDetails != null }
        // The visible texts are only the failure message, shown when the leaderboard never
        // initializes.
        assertTrue(StartApp.visibleTexts(board.window.decorView).toString(), board.viewModel.uiState.initialized)
    }
}
