/*
 * Checks that the old home tab, for a company with program completion turned on, shows the points
 * earned and the level being worked on, and that tapping that level opens the requirements screen.
 * The host is started once for the class and stopped after each test. oldHome supplies a signed-in
 * home whose first data has loaded. OldHomeTest's helpers tap the Compose element and pick out the
 * intent it started. The requirements screen is then built by Robolectric from that intent,
 * because Robolectric only records started activities and does not launch them.
 */
package com.cylarix.cylarix

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.JoinProgramRequest
import com.cylarix.cylarix.network2.PersonalDetails
import com.cylarix.cylarix.view4.activities.HomePageDescriptionActivity
import com.cylarix.cylarix.view4.activities.ProgramCompletionActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.cylarix.cylarix.network1.v3Challenges.Faq
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailFAQActivity
import com.cylarix.cylarix.view4.challengeDetail.onClickFaqs
import org.robolectric.shadows.ShadowDialog
import org.greenrobot.eventbus.EventBus
import java.time.LocalDate

/** The old home tab's program completion: the points and the level being worked on, and its requirements. */
@RunWith(RobolectricTestRunner::class)
class OldCompletionTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    @Test
    fun showsPointsAndTheCompletionLevelWithItsRequirements() {
        val home = oldHome("omar@demo.example")
        // Program completion is on for the company: the points earned and the level being worked on.
        TestHost.await { home.activitiesViewModel.uiState.programCompletionResponse != null }
        // A lambda rather than a value, so each call reads the window's texts again instead of
        // reusing an early snapshot.
        val texts = { StartApp.visibleTexts(home.window.decorView) }
        // A non-null response in the view model does not mean the screen has been drawn yet, so
        // this waits for the level's name to appear.
        TestHost.await { texts().contains("Bronze") }
        // The expected points come from the same response the screen shows, made whole with toInt,
        // so a total of 250 must appear as "250 Points".
        val points = home.activitiesViewModel.uiState.programCompletionResponse!!.totalPoints.toInt()
        assertTrue(texts().toString(), texts().contains("$points Points"))

        // The level opens the requirements: each of the level's challenges and whether it is done.
        var intent: Intent? = null
        // Tap and lookup are retried together: the tap fails until the element is composed, and
        // started() drops every recorded start until it finds ProgramCompletionActivity, so also
        // keeps that intent as a side effect.
        TestHost.await { OldHomeTest.tapAnywhere("Bronze") && OldHomeTest.started(home, ProgramCompletionActivity::class.java).also { intent = it } != null }
        // Built from the captured intent so the screen receives whatever extras the home put in
        // it.
        val screen = Robolectric.buildActivity(ProgramCompletionActivity::class.java, intent).setup().get()
        val requirements = StartApp.visibleTexts(screen.window.decorView)
        // containsAll ignores order and any other texts on the screen; the list itself is the
        // failure message.
        assertTrue(requirements.toString(), requirements.containsAll(listOf("Bronze", "10,000 steps a day", "Health check")))
    }
}
