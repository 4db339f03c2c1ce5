package com.cylarix.cylarix

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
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

/** The old home's peer-to-peer invite: an invited member accepts it from the home's dialog. */
@RunWith(RobolectricTestRunner::class)
class OldPeerInviteTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    private fun service() = GlobalContext.get().get<CylaRixServiceKotlinImpl>()

    @Test
    fun invitedMemberAcceptsFromTheHome() {
        // Nell starts a personal walk challenge with Rita as her peer.
        OldShellTest.signInOld("nell@demo.example")
        val day = LocalDate.now()
        runBlocking {
            service().joinProgram(arrayListOf(JoinProgramRequest("tpl-walk", "", null, true,
                PersonalDetails("${day}T00:00:00Z", false), arrayListOf("user-rita"))))
        }

        // Rita's home asks her to join it; she does.
        val home = OldHomeTest.home("rita@demo.example")
        TestHost.await { home.activitiesViewModel.uiState.showP2PDialogProgram?.name == "Daily walk" }
        val id = home.activitiesViewModel.uiState.showP2PDialogProgram!!.id
        TestHost.await { OldHomeTest.tapAnywhere("Join challenge") }
        TestHost.await { !home.activitiesViewModel.uiState.showP2PDialog }
        val joined = runBlocking { service().getCurrentChallenges() }.data.single { it.id == id }
        assertEquals("Current", joined.programStatus)
    }
}
