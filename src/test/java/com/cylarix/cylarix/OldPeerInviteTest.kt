/*
 * Drives two peer-to-peer challenge flows under Robolectric. Each flow signs a member in, creates
 * a challenge through the service's joinProgram with another member's user key in the invite list,
 * and then checks a home screen against what the same service reports. The first test waits for
 * the invite dialog on the invitee's home, taps Join until the dialog closes, and checks the
 * challenge's status. The second posts an OpenChallengeEvent, follows the Details and peer-to-peer
 * taps to the ManageParticipantsActivity intent, and checks each change to the invite list in both
 * the view model state and the server's data.
 */
package com.cylarix.cylarix

import android.content.Intent
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network1.v3Challenges.InvitedUser
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.challengeDetail.ManageParticipantsActivity
import com.meritain.CylaRix.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.cylarix.cylarix.network2.JoinProgramRequest
import com.cylarix.cylarix.network2.PersonalDetails
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The old home's peer-to-peer challenges: an invited member accepts from the home's dialog; the owner manages the participants. */
@RunWith(RobolectricTestRunner::class)
class OldPeerInviteTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    /**
     * Resolves the service from Koin's global context on every call, not once per class.
     */
    private fun service() = GlobalContext.get().get<CylaRixServiceKotlinImpl>()

    @Test
    fun invitedMemberAcceptsFromTheHome() {
        // Nell starts a personal walk challenge with Rita as her peer.
        OldShellTest.signInOld("nell@demo.example")
        val day = LocalDate.now()
        runBlocking {
            // The start is today's local date at midnight with a Z suffix, and the last list holds
            // the invited member's user key.
            service().joinProgram(arrayListOf(JoinProgramRequest("tpl-walk", "", null, true,
                PersonalDetails("${day}T00:00:00Z", false), arrayListOf("user-rita"))))
        }

        // Rita's home asks her to join it; she does.
        val home = oldHome("rita@demo.example")
        TestHost.await { home.activitiesViewModel.uiState.showP2PDialogProgram?.name == "Daily walk" }
        val id = home.activitiesViewModel.uiState.showP2PDialogProgram!!.id
        // A tap before the dialog's window answers is lost: tap until the dialog closes.
        TestHost.await {
            // Each wait pass taps only while the dialog still shows, so no extra tap is sent after
            // it closes.
            if (home.activitiesViewModel.uiState.showP2PDialog) OldHomeTest.tapAnywhere("Join challenge")
            !home.activitiesViewModel.uiState.showP2PDialog
        }
        // single fails the test if the challenge is missing or appears twice.
        val joined = runBlocking { service().getCurrentChallenges() }.data.single { it.id == id }
        assertEquals("Current", joined.programStatus)
    }

    @Test
    fun ownerManagesTheParticipants() {
        // Nell starts a peer-to-peer water week with Luz invited.
        OldShellTest.signInOld("nell@demo.example")
        runBlocking {
            service().joinProgram(arrayListOf(JoinProgramRequest("tpl-water", "", null, true,
                PersonalDetails("${LocalDate.now()}T00:00:00Z", false), arrayListOf("user-luz"))))
        }

        // Her challenge's Details tab leads to its participants.
        val home = oldHome("nell@demo.example")
        val water = home.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.program }.first { it.name == "Water week" }
        EventBus.getDefault().post(BottomNavActivity.OpenChallengeEvent(water, null))
        val screen = oldDetail(home)
        var intent: Intent? = null
        TestHost.await { OldShellTest.tap(screen.window.decorView, screen.getString(R.string.general_details)) }
        TestHost.await {
            // The && means started intents are drained only after the tap matched a label.
            // generateSequence stops at the first null, drops non-matching intents, and keeps the
            // match for building the activity.
            OldShellTest.tap(screen.window.decorView, screen.getString(R.string.general_peer_to_peer)) &&
                generateSequence { shadowOf(screen).nextStartedActivity }
                    .firstOrNull { it.component?.className == ManageParticipantsActivity::class.java.name }.also { intent = it } != null
        }
        val manage = Robolectric.buildActivity(ManageParticipantsActivity::class.java, intent).setup().get()
        // A lambda, so each read sees the view model's latest uiState and not a snapshot.
        val state = { manage.viewModel.uiState }
        TestHost.await { state().challengeDetail != null }
        assertTrue(state().isCaptain)
        assertEquals(listOf("Nell Park"), state().participatingUsers.map { it.displayValue() })
        assertEquals(listOf("Luz Ortiz"), state().invitedUsers.map { it.displayValue() })
        val program = state().challengeDetail!!.program
        // Keeps only entries still in Invited status, so a withdrawn invite that stays listed with
        // another status is not counted.
        fun invitedOnServer() = runBlocking { service().getChallengeDetail(program.challengeId, program.ownerId) }
            .program.detail.InvitedUsers.filter { it.status == InvitedUser.Status.Invited }.map { it.UserId }

        // The owner withdraws Luz's invite.
        manage.viewModel.removeUser(state().invitedUsers.single())
        TestHost.await { state().invitedUsers.isEmpty() }
        assertEquals(emptyList<String>(), invitedOnServer())

        // The add sheet's search finds her again, and the invite goes out.
        manage.viewModel.updateSearchTerm("Luz")
        TestHost.await { state().searchResults?.isNotEmpty() == true }
        // Selecting the result only stages it; inviteUsers on the next line sends it.
        manage.viewModel.addSelectedUser(state().searchResults!!.first())
        manage.viewModel.inviteUsers()
        TestHost.await { state().invitedUsers.map { it.userKey } == listOf("user-luz") }
        assertEquals(listOf("user-luz"), invitedOnServer())
    }
}
