/*
 * Drives the pages opened from an activity's detail against the test server: the leaderboard
 * through its view model, and the message board, rewards and reminders by building their
 * activities with Robolectric. Each test signs a member in, opens a page with an intent carrying
 * the activity id, and then waits on view model state or on visible text. A tap that starts
 * another screen only records an intent, so the test takes it with nextStartedActivity and builds
 * that activity itself. Saved changes are checked by reopening a page or by asking the network
 * service directly.
 */
package com.cylarix.cylarix

import android.content.Intent
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailActivity
import com.cylarix.cylarix.view5.activityDetail.subScreens.ActivityDetailRewardsActivity
import com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard.LeaderBoardViewModel
import com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard.ActivityDetailMessageBoardActivity
import com.cylarix.cylarix.view5.activityDetail.subScreens.reminders.RemindersActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.meritain.CylaRix.R
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The pages an activity's detail opens: its leaderboard, its message board (post with a photo, delete) and its reminders. */
@RunWith(RobolectricTestRunner::class)
class DetailPagesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun leaderboardRanksParticipants() {
        TestHost.signIn("ana@demo.example")
        // (The screen itself waits, spinning, for the members' profile images, which this host can't fetch.)
        val board = GlobalContext.get().get<LeaderBoardViewModel>()
        board.getLeaderboard("Activity-Id-steps")
        TestHost.await { board.uiState.leaderBoardResponse != null }
        val individual = board.uiState.leaderBoardResponse!!.data.individual!!
        // The board must list two users and also carry the signed-in member's own entry, which is
        // checked next.
        assertEquals(2, individual.users.size)
        assertTrue(individual.user != null)
    }

    @Test
    fun messageBoardPostsWithPhotoAndDeletes() {
        TestHost.signIn("ana@demo.example")
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDetailMessageBoardActivity::class.java)
            .putExtra(ActivityDetailMessageBoardActivity.EXTRA_ACTIVITY_ID, "Activity-Id-steps")
        // setup() takes the activity through create, start and resume, and that triggers the first
        // message load awaited below.
        val page = Robolectric.buildActivity(ActivityDetailMessageBoardActivity::class.java, intent).setup().get()
        val vm = page.viewModel
        TestHost.await { vm.uiState.messages?.any { it.text == "Who else walked today?" } == true }

        // The photo is a temp file of plain text, so its upload can be checked byte for byte by
        // fetching the image URL the post returns.
        val photo = File.createTempFile("walk", ".jpg").apply { writeText("photo bytes") }
        vm.submitMessage("Activity-Id-steps", "Morning walk", photo.path, photo.name, "Ana", null)
        TestHost.await { vm.uiState.messages!!.any { it.text == "Morning walk" } }
        val posted = vm.uiState.messages!!.single { it.text == "Morning walk" }
        // Reading the posted image URL and getting the file's text back shows that the upload
        // reached the server intact.
        assertEquals("photo bytes", URL(posted.image).readText())

        vm.deleteMessage("Activity-Id-steps", posted.id)
        TestHost.await { vm.uiState.messages!!.none { it.text == "Morning walk" } }
        // Reloaded from the server, the post is gone.
        val reopened = Robolectric.buildActivity(ActivityDetailMessageBoardActivity::class.java, intent).setup().get()
        // A non-empty list is awaited because a null or empty list only means the reload hasn't
        // finished, not that every post is gone.
        TestHost.await { reopened.viewModel.uiState.messages?.isNotEmpty() == true }
        assertEquals(listOf("Who else walked today?"), reopened.viewModel.uiState.messages!!.map { it.text })
    }

    @Test
    fun progressTabOpensTheRewards() {
        TestHost.signIn("ana@demo.example")
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity::class.java)
            .putExtra(ActivityDetailActivity.EXTRA_CHALLENGE_ID, "Activity-Id-steps")
        val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java, intent).setup().get()
        TestHost.await { detail.viewModel.uiState.initialized }
        // tap sits inside await, so it is retried until it reports success, which covers the tab
        // not being drawn yet.
        TestHost.await { OldShellTest.tap(detail.window.decorView, detail.getString(R.string.general_progress)) }
        TestHost.await { OldShellTest.tap(detail.window.decorView, detail.getString(R.string.homepage_section_rewards_title)) }
        // Robolectric records the started intent but does not launch it, so the next lines build
        // the rewards page from that intent.
        val opened = shadowOf(detail).nextStartedActivity
        assertEquals(ActivityDetailRewardsActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(ActivityDetailRewardsActivity::class.java, opened).setup().get()
        TestHost.await { "100 Points" in StartApp.visibleTexts(page.window.decorView) }
    }

    @Test
    fun remindersKeepTheChosenTime() {
        TestHost.signIn("ana@demo.example")
        val intent = Intent(RuntimeEnvironment.getApplication(), RemindersActivity::class.java)
            .putExtra(RemindersActivity.EXTRA_ACTIVITY_ID, "Activity-Id-steps")
        val page = Robolectric.buildActivity(RemindersActivity::class.java, intent).setup().get()
        TestHost.await { page.viewModel.uiState.remindersResponse != null }
        // updateTime saves asynchronously, so nothing is awaited here; the check below reopens the
        // page instead.
        page.viewModel.updateTime("7:30 AM")

        // Reopened, the reminders come back from the server with the new time.
        TestHost.await {
            // The outer await rebuilds the page on every try, because a page opened before the
            // save lands would still show the old time.
            val again = Robolectric.buildActivity(RemindersActivity::class.java, intent).setup().get()
            TestHost.await { again.viewModel.uiState.remindersResponse != null }
            again.viewModel.uiState.time == "7:30 AM"
        }
    }

    @Test
    fun remindersTimeIsPickedOnTheDetail() {
        // Vera joins the hydration habit on its detail; its Details tab opens the reminders.
        TestHost.signIn("vera@demo.example")
        val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            ActivityDetailActivity::class.java).putExtra(ActivityDetailActivity.EXTRA_CHALLENGE_ID, "Activity-Id-water")).setup().get()
        TestHost.await { detail.viewModel.uiState.initialized }
        // Its dates are the stand-in's days: five days ago to thirty days on.
        val day = DateTimeFormatter.ofPattern("MMMM dd, yyyy")
        // The pattern spells out the month and zero-pads the day, and the range must match exactly
        // as rendered.
        TestHost.await { "${LocalDate.now().minusDays(5).format(day)} - ${LocalDate.now().plusDays(30).format(day)}" in StartApp.visibleTexts(detail.window.decorView) }
        // click idles the main looper first, then retries until a node with this text, or its
        // nearest clickable ancestor, takes the tap.
        ComposeInput.click("Join")
        // The join must reach the view model before the Details tab is opened.
        TestHost.await { detail.viewModel.uiState.action == ActionEnum.Track }
        ComposeInput.click(detail.getString(R.string.general_details))
        ComposeInput.click(detail.getString(R.string.reminders_screen_title))
        // The reminders tap only records an intent, so the page is built from it here.
        val page = Robolectric.buildActivity(RemindersActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        TestHost.await { page.viewModel.uiState.remindersResponse != null }

        // Text reminders on (her phone is verified), then the time: hour, minutes and half of the day in the picker.
        ComposeInput.tick()
        ComposeInput.click(page.getString(R.string.general_ok))
        // Tapping the shown time opens the picker, whose values start at 09, 00 and AM, as the
        // loop's first values show.
        ComposeInput.click("09:00 AM")
        // Each pair taps the current value and then the new one, giving hour 07, minute 30 and PM;
        // idle is off because the picker keeps frames due.
        for ((from, to) in listOf("09" to "07", "00" to "30", "AM" to "PM")) { ComposeInput.click(from, idle = false); ComposeInput.click(to, idle = false) }
        ComposeInput.click(page.getString(R.string.general_done), idle = false)
        TestHost.await { "07:30 PM" in StartApp.visibleTexts(page.window.decorView) }
        // The server's copy of the tracker's reminder is read through the network service, so the
        // new time must have been sent, not just shown.
        TestHost.await { runBlocking { GlobalContext.get().get<CylaRixNetwork3Service>().getReminders("trk-water") }.data.reminderDto.time == "07:30 PM" }
    }
}
