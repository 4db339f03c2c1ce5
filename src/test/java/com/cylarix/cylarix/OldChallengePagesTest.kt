/*
 * Signs in to the old home as a second user, opens "Team workout" through EventBus, and follows
 * the detail screen's rows to its rewards and downloads pages. Each page is built from the intent
 * the detail or downloads screen started. The test checks the prize texts, then that tapping a
 * document starts an ACTION_VIEW intent carrying that document's address.
 */
package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailDownloadsActivity
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailRewardsActivity
import com.meritain.CylaRix.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A challenge's rewards and downloads pages, from the old detail's rows (a Compose flow of its own: its own JVM). */
@RunWith(RobolectricTestRunner::class)
class OldChallengePagesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    @Test
    fun detailOpensItsRewardsAndDownloadsPages() {
        val activity = oldHome("omar@demo.example")
        val team = activity.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.program }.first { it.name == "Team workout" }
        EventBus.getDefault().post(BottomNavActivity.OpenChallengeEvent(team, null))
        val screen = oldDetail(activity)
        // Drains the detail's started intents until one targets cls and builds that screen;
        // intents started before it are dropped, and first throws if none matches.
        fun <T : Activity> opened(cls: Class<T>): T =
            Robolectric.buildActivity(cls, generateSequence { shadowOf(screen).nextStartedActivity }.first { it.component?.className == cls.name }).setup().get()

        // The progress tab's rewards row: the challenge's prizes.
        TestHost.await { OldShellTest.tap(screen.window.decorView, screen.getString(R.string.bottom_nav_rewards)) }
        val rewards = opened(ChallengeDetailRewardsActivity::class.java)
        // containsAll ignores order and position; the backslash escapes the dollar sign from
        // Kotlin's string templates.
        TestHost.await { StartApp.visibleTexts(rewards.window.decorView).containsAll(listOf("Team workout", "Team lunch", "\$25 gift card")) }

        // The details tab's downloads row: the challenge's documents, each opening its address.
        assertTrue(OldShellTest.tap(screen.window.decorView, screen.getString(R.string.general_details)))
        TestHost.await { OldShellTest.tap(screen.window.decorView, screen.getString(R.string.program_detail_downloads)) }
        val downloads = opened(ChallengeDetailDownloadsActivity::class.java)
        TestHost.await { OldShellTest.tap(downloads.window.decorView, "Team workout plan") }
        // The view intent is started by the downloads screen, so it is read from that screen's
        // queue, not the detail's.
        val link = generateSequence { shadowOf(downloads).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("https://demo.portal.example/docs/team-workout-plan.pdf", link.dataString)
    }
}
