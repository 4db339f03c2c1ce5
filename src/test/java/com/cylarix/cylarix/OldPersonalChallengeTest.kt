package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailActivity
import java.time.Duration
import java.time.OffsetDateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Old-path personal challenge: join one from the available list with a peer picked in the invite search. */
@RunWith(RobolectricTestRunner::class)
class OldPersonalChallengeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    @Test
    fun joinsAPersonalChallengeWithAPeer() {
        OldShellTest.signInOld("omar@demo.example")
        val activity = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        TestHost.await { activity.activitiesViewModel.uiState.initialized }
        TestHost.await { activity.activitiesViewModel.uiState.sectionPrograms!!.any { it.section?.name == "Personal challenges" } }
        val section = activity.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.section }.first { it.name == "Personal challenges" }
        val personal = Robolectric.buildActivity(AvailableProgramsActivity::class.java,
            Intent().putExtra(AvailableProgramsActivity.EXTRA_AVAILABLE_SECTION, section)).setup().get()
        // The list reloads three seconds after the screen resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        TestHost.await { personal.viewModel.homeData.value != null }

        val walk = personal.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Daily walk" }
        personal.openChallengeDetailNew(walk, personal)
        val screen = detail(personal)
        assertTrue(screen.viewModel.uiState.challengeDetail!!.program.isPersonal)

        // The invite picker: search members, pick one, then join with a start date.
        screen.viewModel.updateSearchTerm("Nell")
        TestHost.await { screen.viewModel.uiState.searchResults?.isNotEmpty() == true }
        screen.viewModel.addSelectedUser(screen.viewModel.uiState.searchResults!!.first())
        screen.viewModel.joinPeerToPeerPersonalChallenge(OffsetDateTime.now())
        TestHost.await { screen.viewModel.uiState.challengeDetail!!.program.status == V3Program.StatusEnum.Current }
        assertTrue(screen.viewModel.uiState.challengeDetail!!.program.isPeerToPeer)
    }

    /** The detail screen [from] started (other screens, such as the news-flash popup, may have started before it). */
    private fun detail(from: Activity): ChallengeDetailActivity {
        val intent = generateSequence { shadowOf(from).nextStartedActivity }
            .first { it.component?.className == ChallengeDetailActivity::class.java.name }
        val screen = Robolectric.buildActivity(ChallengeDetailActivity::class.java, intent).setup().get()
        TestHost.await { screen.viewModel.uiState.challengeDetail != null }
        return screen
    }
}
