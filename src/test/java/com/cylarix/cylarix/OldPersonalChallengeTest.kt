package com.cylarix.cylarix

import com.cylarix.cylarix.network1.v3Challenges.V3Program
import java.time.OffsetDateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val personal = oldAvailable(oldHome(), "Personal challenges")

        val walk = personal.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Daily walk" }
        personal.openChallengeDetailNew(walk, personal)
        val screen = oldDetail(personal)
        assertTrue(screen.viewModel.uiState.challengeDetail!!.program.isPersonal)

        // The invite picker: search members, pick one, then join with a start date.
        screen.viewModel.updateSearchTerm("Nell")
        TestHost.await { screen.viewModel.uiState.searchResults?.isNotEmpty() == true }
        screen.viewModel.addSelectedUser(screen.viewModel.uiState.searchResults!!.first())
        screen.viewModel.joinPeerToPeerPersonalChallenge(OffsetDateTime.now())
        TestHost.await { screen.viewModel.uiState.challengeDetail!!.program.status == V3Program.StatusEnum.Current }
        assertTrue(screen.viewModel.uiState.challengeDetail!!.program.isPeerToPeer)
    }
}
