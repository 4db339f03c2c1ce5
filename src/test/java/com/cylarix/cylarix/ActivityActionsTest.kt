/*
 * Opens the activity detail directly by id through the detail helper, which waits for the view
 * model's first load. Each test then drives one kind of action through view-model calls or taps,
 * and waits for the action or status that the service's answer produces. The health screening case
 * instead reaches the detail from the Activities tab with ActivitiesTest's helpers, and checks the
 * view intent the Schedule button fires.
 */
package com.cylarix.cylarix

import android.content.Intent
import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The detail's action button by kind: joining an event, answering a challenge's alternative, booking a health screening. */
@RunWith(RobolectricTestRunner::class)
class ActivityActionsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    /**
     * Each call builds a new activity instance, so calling it twice reloads the detail from the
     * service.
     */
    private fun detail(id: String): ActivityDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity::class.java)
            .putExtra(ActivityDetailActivity.EXTRA_CHALLENGE_ID, id)
        val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java, intent).setup().get()
        TestHost.await { detail.viewModel.uiState.initialized }
        return detail
    }

    @Test
    fun joinsAnEvent() {
        TestHost.signIn("ana@demo.example")
        val vm = detail("Activity-Id-workshop").viewModel
        assertEquals(ActionEnum.EventJoin, vm.uiState.action)
        vm.joinEvent()
        // Waits for any action other than EventJoin, not for one specific action.
        TestHost.await { vm.uiState.action != ActionEnum.EventJoin }
        // Reopened, the activity is joined.
        assertTrue(detail("Activity-Id-workshop").viewModel.uiState.action != ActionEnum.EventJoin)
    }

    /** An answer that excuses the member completes the challenge; one that doesn't tells them to complete it. */
    @Test
    fun answersTheAlternative() {
        // Two members with different answers run in sequence within one test; each pass signs in
        // anew and opens its own detail.
        for ((user, answer) in listOf("ana@demo.example" to "alt-yes", "omar@demo.example" to "alt-no")) {
            TestHost.signIn(user)
            val screen = detail("Activity-Id-flu")
            val vm = screen.viewModel
            // Joining moves the action to SelfAttestation, the state in which the alternative
            // question is fetched and answered.
            vm.join()
            TestHost.await { vm.uiState.action == ActionEnum.SelfAttestation }
            vm.getAlternative()
            // The answer is submitted only after the alternative has been fetched into the state.
            TestHost.await { vm.uiState.challengeAlternativeResponse != null }
            vm.submitAlternativeAnswer(answer)
            if (answer == "alt-yes") {
                TestHost.await { vm.uiState.status == ActivityStatusEnum.complete }
                // With the excusing answer, the "must complete" message must not appear.
                assertTrue(StartApp.visibleTexts(screen.window.decorView).none { it.startsWith("Based on your response") })
            } else {
                // The screen shows the message in its snackbar.
                TestHost.await { "Based on your response, you must complete this challenge." in StartApp.visibleTexts(screen.window.decorView) }
            }
        }
    }

    /** Joined, a health screening's button reads "Schedule" and opens the company's scheduling page. */
    @Test
    fun healthScreeningOpensTheSchedulingPage() {
        TestHost.signIn("ivy@demo.example")
        val screen = ActivitiesTest.openFromTab("Health screening")
        assertTrue(ActivitiesTest.tap(screen.window.decorView, "Join"))
        TestHost.await { screen.viewModel.uiState.action == ActionEnum.ExternalBiometric }
        // Retried inside await because the label reads Schedule only after the new action state
        // recomposes.
        TestHost.await { ActivitiesTest.tap(screen.window.decorView, "Schedule") }
        // Robolectric records the started intent instead of launching anything, and
        // nextStartedActivity takes the first one recorded.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://demo.portal.example/biometrics/schedule", opened.dataString)
    }
}
