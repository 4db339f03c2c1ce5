package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity
import com.cylarix.cylarix.view3.tracking.BaseQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view4.bookmarks.BookmarksScreenActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailActivity
import com.cylarix.cylarix.view4.leaderboard.LeaderboardScreenActivity
import android.net.Uri
import com.cylarix.cylarix.network2.SelfReportBody
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view4.filePicker.FileSource
import com.cylarix.cylarix.view4.filePicker.Scenario
import com.cylarix.cylarix.view4.selfReport.SelfReportViewModel
import com.cylarix.cylarix.network2.Message
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import com.cylarix.cylarix.view4.challengeDetail.MessageBoardActivity
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.GlobalContext
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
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
    fun stop() = TestHost.stop()

    private fun home(): BottomNavActivity {
        OldShellTest.signInOld()
        val activity = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        TestHost.await { activity.activitiesViewModel.uiState.initialized }
        return activity
    }

    /** The detail screen [from] started (other screens, such as the news-flash popup, may have started before it). */
    private fun detail(from: Activity): ChallengeDetailActivity {
        val intent = generateSequence { shadowOf(from).nextStartedActivity }
            .first { it.component?.className == ChallengeDetailActivity::class.java.name }
        val screen = Robolectric.buildActivity(ChallengeDetailActivity::class.java, intent).setup().get()
        TestHost.await { screen.viewModel.uiState.challengeDetail != null }
        return screen
    }

    @Test
    fun opensDetailFromHomeThenBookmarksAndLeaderboard() {
        val activity = home()
        val steps = activity.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.program }.first { it.name == "10,000 steps a day" }

        EventBus.getDefault().post(BottomNavActivity.OpenChallengeEvent(steps, null))
        val screen = detail(activity)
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
    fun messageBoardShowsAndPostsMessages() {
        OldShellTest.signInOld()
        val board = Robolectric.buildActivity(MessageBoardActivity::class.java,
            Intent().putExtra(ChallengeDetailActivity.EXTRA_CHALLENGE_ID, "prog-steps")
                .putExtra(ChallengeDetailActivity.EXTRA_PROGRAM_NAME, "10,000 steps a day")).setup().get()
        TestHost.await { board.viewModel.uiState.messages != null }
        assertTrue(board.viewModel.uiState.messages!!.any { it.text == "Who else walked today?" })

        board.viewModel.postMessage(Message("prog-steps", "", "", "", "", "", "Me, 12,000 steps", "", "", "", true))
        TestHost.await { board.viewModel.uiState.messages!!.any { it.text == "Me, 12,000 steps" } }
    }

}
