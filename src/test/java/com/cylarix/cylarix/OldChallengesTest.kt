package com.cylarix.cylarix

import android.content.Intent
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity
import com.cylarix.cylarix.view3.tracking.BaseQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view4.bookmarks.BookmarksScreenActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailActivity
import com.cylarix.cylarix.view4.leaderboard.LeaderboardScreenActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Old-path challenges: detail from the home hub, bookmarks, leaderboard, a tile tap, and join and quit from the available list. */
@RunWith(RobolectricTestRunner::class)
class OldChallengesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    private fun home(): BottomNavActivity {
        OldShellTest.signInOld()
        val activity = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        TestHost.await { activity.activitiesViewModel.uiState.initialized }
        return activity
    }

    private fun detail(intent: Intent): ChallengeDetailActivity {
        assertEquals(ChallengeDetailActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ChallengeDetailActivity::class.java, intent).setup().get()
        TestHost.await { screen.viewModel.uiState.challengeDetail != null }
        return screen
    }

    @Test
    fun opensDetailFromHomeThenBookmarksAndLeaderboard() {
        val activity = home()
        val steps = activity.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.program }.first { it.name == "10,000 steps a day" }

        EventBus.getDefault().post(BottomNavActivity.OpenChallengeEvent(steps, null))
        val screen = detail(shadowOf(activity).nextStartedActivity)
        val program = screen.viewModel.uiState.challengeDetail!!.program
        assertEquals("10,000 steps a day", program.name)
        assertEquals(V3Program.StatusEnum.Current, program.status)

        screen.viewModel.bookmarkChallenge(steps)
        TestHost.await { screen.viewModel.uiState.isBookmarked }
        val bookmarks = Robolectric.buildActivity(BookmarksScreenActivity::class.java).setup().get()
        TestHost.await { bookmarks.viewModel.uiState.bookmarkedProgramsList != null }
        assertEquals(listOf(steps.id), bookmarks.viewModel.uiState.bookmarkedProgramsList!!.map { it.id })

        val board = Robolectric.buildActivity(LeaderboardScreenActivity::class.java,
            Intent().putExtra(LeaderboardScreenActivity.EXTRA_CHALLENGE_ID, program.challengeId)).setup().get()
        TestHost.await { board.viewModel.uiState.leaderboardDetails != null }
        assertTrue(StartApp.visibleTexts(board.window.decorView).toString(), board.viewModel.uiState.initialized)
    }

    @Test
    fun tappingAHomeTileOpensItsQuickTrackSheet() {
        val activity = home()
        assertTrue(OldShellTest.tap(activity.window.decorView, "1 of 20 days"))
        TestHost.await { activity.supportFragmentManager.fragments.any { it is BaseQuickTrackBottomSheetDialog } }
    }

    @Test
    fun joinsAndQuitsAnAvailableChallenge() {
        val activity = home()
        val move = activity.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.section }.first { it.name == "Move more" }
        val available = Robolectric.buildActivity(AvailableProgramsActivity::class.java,
            Intent().putExtra(AvailableProgramsActivity.EXTRA_AVAILABLE_SECTION, move)).setup().get()
        TestHost.await { available.viewModel.homeData.value != null }
        val water = available.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Hydration habit" }

        available.openChallengeDetailNew(water, available)
        val screen = detail(shadowOf(available).nextStartedActivity)
        assertEquals(V3Program.StatusEnum.Available, screen.viewModel.uiState.challengeDetail!!.program.status)

        screen.viewModel.joinChallenge()
        TestHost.await { screen.viewModel.uiState.challengeDetail!!.program.status == V3Program.StatusEnum.Current }

        screen.viewModel.leaveChallenge()
        screen.viewModel.getInitialData(water.id, water.ownerId)
        TestHost.await { screen.viewModel.uiState.challengeDetail?.program?.status == V3Program.StatusEnum.Available }
    }
}
