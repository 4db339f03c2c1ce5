/*
 * One test runs three sign-ins in order. First ana joins a template as peer-to-peer and invites
 * omar, found by search. Then omar opens the new challenge and accepts. Finally ana opens the
 * participants screen and removes him. The challenge id passes between the steps only through the
 * extra of the intent the join screen starts. current() reads the current activities of whoever is
 * signed in at the time of the call.
 */
package com.cylarix.cylarix

import android.content.Intent
import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailActivity
import com.cylarix.cylarix.view5.activityDetail.subScreens.peerToPeer.PeerToPeerActivity
import com.cylarix.cylarix.view5.personalChallenges.detail.JoinActivityDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Peer-to-peer: a personal challenge joined with an invite; the invitee accepts; the captain manages participants. */
@RunWith(RobolectricTestRunner::class)
class PeerToPeerTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    /**
     * Only Koin is stopped after this class's test.
     */
    @After
    fun stop() = stopKoin()

    /**
     * Returns activity ids for the member signed in when it is called, so the same helper gives
     * ana's or omar's list.
     */
    private fun current(): List<String> = runBlocking {
        GlobalContext.get().get<CylaRixNetwork3Service>().getCurrentActivities().data.map { it.activityId }
    }

    @Test
    fun inviteAcceptAndRemove() {
        val app = RuntimeEnvironment.getApplication()
        TestHost.signIn("ana@demo.example")
        val intent = Intent(app, JoinActivityDetailActivity::class.java)
            .putExtra(JoinActivityDetailActivity.EXTRA_CHALLENGE_TEMPLATE_ID, "tpl-water")
            .putExtra(JoinActivityDetailActivity.EXTRA_CHALLENGE_TITLE, "Water week")
            .putExtra(JoinActivityDetailActivity.EXTRA_CHALLENGE_PEER_TO_PEER_ENABLED, true)
        val join = Robolectric.buildActivity(JoinActivityDetailActivity::class.java, intent).setup().get()
        val sheet = join.joinActivityBottomSheetViewModel
        // The sheet is driven in the order of its own steps: join, switch peer-to-peer on, then
        // next with a start time of now.
        sheet.clickJoinOnActivityDetailScreen(false)
        sheet.updatePeerToPeer(true)
        sheet.clickNextPeerToPeer(System.currentTimeMillis())
        join.peerToPeerViewModel.updateSearchTerm("Omar")
        TestHost.await { join.peerToPeerViewModel.uiState.searchResults.isNotEmpty() }
        // single fails unless the search for Omar returns exactly one member.
        val omar = join.peerToPeerViewModel.uiState.searchResults.single()
        sheet.clickSendInvite(arrayListOf(omar.userKey))
        // peek leaves the intent queued, so nextStartedActivity can still take it on the following
        // line.
        TestHost.await { shadowOf(join).peekNextStartedActivity() != null }
        val id = shadowOf(join).nextStartedActivity.getStringExtra(ActivityDetailActivity.EXTRA_CHALLENGE_ID)!!

        TestHost.signIn("omar@demo.example")
        val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java,
            Intent(app, ActivityDetailActivity::class.java).putExtra(ActivityDetailActivity.EXTRA_CHALLENGE_ID, id)).setup().get()
        TestHost.await { detail.viewModel.uiState.initialized }
        // An invitee who has not yet accepted is offered JoinPeer.
        assertEquals(ActionEnum.JoinPeer, detail.viewModel.uiState.action)
        detail.viewModel.acceptPeer2Peer()
        // omar is signed in here, so this waits for the challenge on his own current list.
        TestHost.await { id in current() }

        TestHost.signIn("ana@demo.example")
        val manage = Robolectric.buildActivity(PeerToPeerActivity::class.java,
            Intent(app, PeerToPeerActivity::class.java).putExtra(PeerToPeerActivity.EXTRA_ACTIVITY_ID, id)).setup().get()
        // Two participants: ana and the invitee who accepted.
        TestHost.await { manage.viewModel.uiState.participating.size == 2 }
        assertTrue(manage.viewModel.uiState.canEdit)
        // The visible texts are joined into one string, so Omar may appear inside a longer text.
        assertTrue(StartApp.visibleTexts(manage.window.decorView).toString().contains("Omar"))
        manage.viewModel.removeParticipating(omar.userKey)
        // Each attempt fetches the participants again and sleeps 100 ms, so the check passes once
        // the removal has reached the list.
        TestHost.await { manage.viewModel.getPeerToPeer(); Thread.sleep(100); manage.viewModel.uiState.participating.size == 1 }
    }
}
