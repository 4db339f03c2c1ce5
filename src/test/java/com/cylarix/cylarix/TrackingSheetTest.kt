package com.cylarix.cylarix

import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.network3.YesNoValue
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.YearMonth
import android.content.Intent
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The detail the app opens from an activity card, with its action button offering tracking. */
internal fun openDetail(activityId: String): ActivityDetailActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity::class.java)
        .putExtra(ActivityDetailActivity.EXTRA_CHALLENGE_ID, activityId)
    val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java, intent).setup().get()
    TestHost.await { detail.viewModel.uiState.initialized && detail.viewModel.uiState.action == ActionEnum.Track }
    // await runs only the tasks due now; the frame that draws what loaded is due later
    frames()
    return detail
}

/** Lets the sheet redraw with what it saved, as it has by a member's next tap. */
internal fun frames() = repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

internal fun entries(trackerId: String, day: LocalDate) = runBlocking {
    GlobalContext.get().get<CylaRixNetwork3Service>().getTrackerEntries(trackerId, day.toString(), day.toString())
}

/** The new activity detail's tracking sheet for a yes/no challenge, opened from the detail as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class TrackingSheetTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    private val today = LocalDate.now()

    @Test
    fun newDetailSheetTracksYesNo() {
        TestHost.signIn("ivy@demo.example")
        val detail = openDetail("Activity-Id-water")
        val sheet = detail.trackerBottomSheetViewModel
        ComposeInput.click("Track", idle = false)
        TestHost.await { sheet.uiState.currentDate != null && sheet.uiState.trackerValidations != null }
        val day = sheet.uiState.currentDate!!

        ComposeInput.click("No", idle = false)
        TestHost.await { entries("trk-water", day).singleOrNull()?.values?.firstOrNull()?.value == "No" }
        // the sheet holds the day's entry before the member answers again
        TestHost.await { sheet.uiState.yesNoTrackerEntry?.yesNoValue == YesNoValue.No }
        frames()
        // the answer changes on the same day: the day keeps one entry
        ComposeInput.click("Yes", idle = false)
        TestHost.await { entries("trk-water", day).singleOrNull()?.values?.firstOrNull()?.value == "Yes" }
        TestHost.await { sheet.yesNoTrackerEntries.any { it.yesNoValue == YesNoValue.Yes } }

        // closing the sheet updates the detail's progress (with the day her coach tracked)
        detail.onBackPressedDispatcher.onBackPressed()
        TestHost.await { detail.viewModel.uiState.progressDisplay == "2 of 14 days" }
    }

    /** Where the sheet lets the member track nothing: a calendar day outside the challenge or after today, a day her coach tracked. */
    @Test
    fun newDetailSheetLeavesDaysTheMemberMayNotTrack() {
        TestHost.signIn("ivy@demo.example")
        val detail = openDetail("Activity-Id-water")
        TestHost.await { detail.viewModel.uiState.yesNoTrackerEntries.isNotEmpty() }
        frames()
        val start = detail.viewModel.uiState.challengeStartDateLocalDate!!
        val outside = listOf(today.plusDays(1), start.minusDays(1)).first { YearMonth.from(it) == YearMonth.from(today) }
        assertTrue(OldShellTest.tap(detail.window.decorView, outside.dayOfMonth.toString()))
        frames()
        assertEquals(null, detail.viewModel.trackerDate)

        val coachDay = today.minusDays(2)
        val sheet = detail.trackerBottomSheetViewModel
        ComposeInput.click("Track", idle = false)
        TestHost.await { sheet.uiState.currentDate != null }
        while (sheet.currentDate!! > coachDay) sheet.onPreviousDayPressed()
        TestHost.await { sheet.uiState.currentDate == coachDay }
        frames()
        assertTrue("Tracking source coach" in StartApp.visibleTexts(detail.window.decorView))
        ComposeInput.click("No", idle = false, last = true)
        frames()
        assertEquals("Yes", entries("trk-water", coachDay).single().values!!.single().value)
        assertEquals(YesNoValue.Yes, sheet.uiState.yesNoTrackerEntry!!.yesNoValue)
    }
}
