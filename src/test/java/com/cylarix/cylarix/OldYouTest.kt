/*
 * Drives the old path's You tab through Compose semantics: OldShellTest.tap clicks the nearest
 * clickable ancestor of a node with exactly the given text, and OldShellTest.setText fills the
 * first text field found. Each step runs inside TestHost.await, because tap and setText return
 * false until a matching node exists. The saved statement is checked twice: on the server through
 * the Koin-provided CylaRixServiceKotlinImpl, then in the tab's visible texts. The Resources
 * button ends the test by starting the quick links screen.
 */
package com.cylarix.cylarix

import android.content.Intent
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.MissionStatementType
import com.cylarix.cylarix.view3.quickLinks.QuickLinksActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The old path's You tab: the member, the square buttons, the mission statement edit, the quick links. */
@RunWith(RobolectricTestRunner::class)
class OldYouTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    @Test
    fun youTabShowsTheMemberAndSavesTheMissionStatement() {
        val home = oldHome()
        TestHost.await { OldShellTest.tap(home.window.decorView, "You") }
        // The view model must report initialized before the tab's texts are read.
        TestHost.await { home.youScreenViewModel.data.value.initialized }
        TestHost.await {
            StartApp.visibleTexts(home.window.decorView).containsAll(
                listOf("Omar", "Resources for you", "Connect a device", "Calendar", "Resources",
                    "Healthy people, healthy company.", "Small steps every day add up.", "Account profile"))
        }

        // The member's own statement opens the edit sheet; the text typed there is saved on the server.
        TestHost.await { OldShellTest.tap(home.window.decorView, "Mission statement") }
        // setText searches depth first and fills the first node with a SetText action, so the edit
        // sheet's field must be the first one found.
        TestHost.await { OldShellTest.setText(home.window.decorView, "Walk every lunch break") }
        TestHost.await { OldShellTest.tap(home.window.decorView, "Update") }
        val service = GlobalContext.get().get<CylaRixServiceKotlinImpl>()
        TestHost.await {
            // Only a statement of the Personal type with the typed text counts.
            runBlocking { service.getMissionStatement() }.data!!
                .any { it.getType() == MissionStatementType.Personal && it.text == "Walk every lunch break" }
        }
        // After the save, the tab itself shows the new statement.
        TestHost.await { StartApp.visibleTexts(home.window.decorView).contains("Walk every lunch break") }

        // Resources: the company's quick links.
        var links: Intent? = null
        // The && means started is checked only after a successful tap; also keeps the found intent
        // in links for the next step.
        TestHost.await { OldShellTest.tap(home.window.decorView, "Resources") && OldHomeTest.started(home, QuickLinksActivity::class.java).also { links = it } != null }
        val screen = Robolectric.buildActivity(QuickLinksActivity::class.java, links).setup().get()
        // The quick links screen, built from that intent, must list the benefits guide link.
        TestHost.await { StartApp.visibleTexts(screen.window.decorView).contains("Benefits guide") }
    }
}
