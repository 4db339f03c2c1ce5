package com.cylarix.cylarix

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.meritain.CylaRix.R
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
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

    /** The start day picked in the join sheet is still the one joined after a look at the peer-to-peer step and back. */
    @Test
    fun startDayPickedBeforeThePeerStepIsKept() {
        val personal = oldAvailable(oldHome(), "Personal challenges")
        val walk = personal.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Daily walk" }
        personal.openChallengeDetailNew(walk, personal)
        val screen = oldDetail(personal)
        ComposeInput.click(screen.getString(R.string.general_join_challenge))

        // Tomorrow, in the sheet's calendar (a day's cell reads like "Friday, December 18, 2026").
        val day = LocalDate.now().plusDays(1)
        if (day.month != LocalDate.now().month) TestHost.await { OldHomeTest.tapAnywhere("Change to next month") }
        val cell = day.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US))
        TestHost.await {
            ComposeInput.nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.endsWith(cell) } == true }
                ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
        }

        // On to the peer-to-peer step, back by its date row, then join without a peer.
        ComposeInput.tick()
        ComposeInput.click(screen.getString(R.string.general_next), last = true)
        ComposeInput.click(screen.getString(R.string.available_program_date_range), last = true)
        TestHost.await { !ComposeInput.canClick(screen.getString(R.string.available_program_date_range)) }
        TestHost.await {
            ComposeInput.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
                ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
        }
        ComposeInput.click(screen.getString(R.string.general_join), last = true)
        TestHost.await { screen.viewModel.uiState.challengeDetail!!.program.status == V3Program.StatusEnum.Current }
        assertEquals(day.toString(), screen.viewModel.uiState.challengeDetail!!.program.startDate?.take(10))
    }
}
