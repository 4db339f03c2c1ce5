/*
 * Signs in for the older app shell and finds the Team workout program in its activities state. It
 * opens the program by posting the EventBus event the shell reacts to, then builds the challenge
 * detail from the intent the shell started. After a fitness entry is submitted for today, the test
 * waits for three things in turn: the service holding the entry, the group progress reaching 100
 * percent, and the latest dialog showing the challenge's name.
 */
package com.cylarix.cylarix

import android.widget.TextView
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailActivity
import com.meritain.CylaRix.R
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** A challenge completed by tracking shows the completed dialog. */
@RunWith(RobolectricTestRunner::class)
class CompletedChallengeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    /**
     * The same day is used for the submitted entry and for the service query, so the entry is
     * found.
     */
    private val today = LocalDate.now()

    /** Tracking in the old challenge detail that reaches the goal shows the completed dialog. */
    @Test
    fun trackingThatCompletesTheChallengeShowsTheCompletedDialog() {
        OldShellTest.signInOld()
        val home = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        TestHost.await { home.activitiesViewModel.uiState.initialized }
        val team = home.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.program }.first { it.name == "Team workout" }
        EventBus.getDefault().post(BottomNavActivity.OpenChallengeEvent(team, null))
        // Drains started intents until the detail's, skipping any others the shell started first;
        // first throws if none matches.
        val intent = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == ChallengeDetailActivity::class.java.name }
        val screen = Robolectric.buildActivity(ChallengeDetailActivity::class.java, intent).setup().get()
        // The tracker and the current progress must both be loaded before submitting, since the
        // entry is posted to that tracker.
        TestHost.await { screen.viewModel.uiState.tracker != null && screen.viewModel.uiState.currentProgress != null }
        // Precondition: the challenge is not yet complete.
        assertTrue(screen.viewModel.uiState.currentProgress!! < 100f)

        // 45 minutes were logged; 555 more reach the team's 600
        screen.viewModel.submitNewFitnessEntry(arrayListOf("Duration" to ("555 minutes" to "555")), screen.viewModel.uiState.tracker!!, today)
        val service = GlobalContext.get().get<CylaRixServiceKotlinImpl>()
        // Polls the service until an entry with value 555 is stored for today on that tracker.
        TestHost.await { runBlocking { service.getTrackerEntriesNew("trk-fitness", today.toString(), today.toString()) }.data.any { e -> e.values.any { it.value == "555" } } }
        TestHost.await { screen.viewModel.uiState.challengeDetail!!.program.groupProgress?.percent == 100f }
        // The dialog's name field must read the program's name, and the dialog must be the latest
        // one shown.
        TestHost.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txtCompletedName)?.text?.toString() == "Team workout" }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
