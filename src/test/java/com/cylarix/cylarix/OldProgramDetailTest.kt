package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.cylarix.cylarix.view1.program.events.EventSignUpActivityV3
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking
import com.cylarix.cylarix.view1.leaderboard.LeaderboardActivity
import com.cylarix.cylarix.view1.program.helpers.LeaderBoardHelperV3
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.meritain.CylaRix.R
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** The old path's classic challenge detail (view1 ProgramDetailActivity) for the kinds the newer detail screen doesn't take. */
@RunWith(RobolectricTestRunner::class)
class OldProgramDetailTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @Before
    fun mainThreadCallbacks() = TestHost.retrofitAnswersOnMainThread()

    @After
    fun stop() = TestHost.stop()

    /** The old sign-in; its suspend calls answer on the main thread, which this thread runs meanwhile. */
    private fun home(email: String = "omar@demo.example"): BottomNavActivity {
        val signedIn = CountDownLatch(1)
        Thread { OldShellTest.signInOld(email); signedIn.countDown() }.start()
        TestHost.await { signedIn.count == 0L }
        val activity = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        TestHost.await { activity.activitiesViewModel.uiState.initialized }
        return activity
    }

    @Test
    fun otherKindsOpenOnTheClassicDetail() {
        val available = oldAvailable(home(), "Know your numbers")
        val coach = available.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Talk to a coach" }

        ProgramDetailActivity.openChallengeDetail(coach, available, null, false, null, null)
        val intent = shadowOf(available).nextStartedActivity
        assertEquals(ProgramDetailActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ProgramDetailActivity::class.java, intent).setup().get()
        TestHost.await { "Talk to a coach" in StartApp.visibleTexts(screen.window.decorView) }
        assertTrue(screen.getString(R.string.general_join_challenge) in StartApp.visibleTexts(screen.window.decorView))

        // Share: the system share sheet with the challenge's progress text.
        screen.findViewById<View>(R.id.btnShare).performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("I'm 0% of the way through Talk to a coach"))
    }

    @Test
    fun classicLeaderboardShowsMembersAndTeams() {
        home()
        // The team challenge as the classic detail holds it, and its leaderboard button.
        val team = FakeDaggerNetworking.getCylaRixService().getChallengeDetail("prog-team", "ent-1").execute().body()!!.program
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = ImageButton(host)
        LeaderBoardHelperV3.initLeaderboard(team, button)
        button.performClick()
        val board = Robolectric.buildActivity(LeaderboardActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // A team challenge opens on the teams tab; the members tab lists the people.
        TestHost.await { "Red team" in StartApp.visibleTexts(board.window.decorView) }
        board.findViewById<View>(R.id.tabPersonal).performClick()
        TestHost.await { StartApp.visibleTexts(board.window.decorView).any { it.startsWith("Omar") } }
    }

    @Test
    fun joinsAnEventAndSignsUpForASession() {
        val available = oldAvailable(home("rita@demo.example"), "Know your numbers")
        val workshop = available.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Nutrition workshop" }
        ProgramDetailActivity.openChallengeDetail(workshop, available, null, false, null, null)
        val opened = shadowOf(available).nextStartedActivity
        val screen = Robolectric.buildActivity(ProgramDetailActivity::class.java, opened).setup().get()
        val action = screen.findViewById<Button>(R.id.btnAction)
        TestHost.await { action.text == screen.getString(R.string.general_join_event) }

        // Joined, the event offers its sign-up.
        action.performClick()
        TestHost.await { action.text == "Sign up" }
        action.performClick()
        val signUp = Robolectric.buildActivity(EventSignUpActivityV3::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val sessions = signUp.findViewById<RecyclerView>(R.id.recyclerView)
        // Two days, each a header row and its session; the later session is the last row.
        TestHost.await { sessions.adapter?.itemCount == 4 }
        sessions.scrollToPosition(3)
        TestHost.await { sessions.findViewHolderForAdapterPosition(3) != null }
        sessions.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.linearLayoutBody).performClick()
        signUp.findViewById<View>(R.id.btnSave).performClick()
        TestHost.await { signUp.isFinishing }

        val registered = FakeDaggerNetworking.getCylaRixService().getChallengeDetail(workshop.id, workshop.ownerId).execute().body()!!
            .program.detail.event.registeredSessions
        assertEquals(listOf("ses-2"), registered.map { it.sessionIdStartDateTime.substringBefore("|") })
    }
}
