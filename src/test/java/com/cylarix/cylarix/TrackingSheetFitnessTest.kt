package com.cylarix.cylarix

import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.FitnessScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The new activity detail's tracking sheet for a fitness challenge (its own JVM: after these sheets, later Compose screens in the same JVM sometimes drew nothing). */
@RunWith(RobolectricTestRunner::class)
class TrackingSheetFitnessTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    private val today = LocalDate.now()

    @Test
    fun newDetailSheetTracksAFitnessEntry() {
        TestHost.signIn("ivy@demo.example")
        val detail = openDetail("Activity-Id-team")
        val sheet = detail.trackerBottomSheetViewModel
        ComposeInput.click("Track", idle = false)
        TestHost.await { sheet.uiState.currentDate != null && sheet.uiState.simpleFitnessTrackerOptions != null }
        val day = sheet.uiState.currentDate!!

        ComposeInput.click("Fitness new entry", idle = false)
        TestHost.await { sheet.uiState.currentFitnessScreen == FitnessScreen.Screen3EditData && sheet.uiState.selectedFitnessTrackerValidations != null }
        TestHost.await { OldShellTest.setText(detail.window.decorView, "30") }
        frames()
        ComposeInput.click("Track", idle = false, last = true)
        // the challenge counts minutes: the entry holds the workout's duration
        TestHost.await { entries("trk-fitness", day).singleOrNull()?.values?.singleOrNull()?.let { it.fieldName == "Duration" && it.value == "30.0" } == true }
        TestHost.await { sheet.uiState.currentFitnessScreen == FitnessScreen.Screen1DisplayData }
        assertEquals(30f, sheet.uiState.currentDateUserFitnessTrackerEntries!!.single().value)

        detail.onBackPressedDispatcher.onBackPressed()
        TestHost.await { detail.viewModel.uiState.progressDisplay == "30 of 600 minutes" }
    }

    /** The fitness edit screen keeps to the tracker's range: outside it the sheet shows the tracker's message and won't save. */
    @Test
    fun newDetailSheetRefusesAFitnessValueOutsideTheRange() {
        TestHost.signIn("ivy@demo.example")
        val detail = openDetail("Activity-Id-team")
        val sheet = detail.trackerBottomSheetViewModel
        ComposeInput.click("Track", idle = false)
        TestHost.await { sheet.uiState.currentDate != null && sheet.uiState.simpleFitnessTrackerOptions != null }
        // yesterday holds no workout (a tracked day offers its entry's edit instead)
        sheet.onPreviousDayPressed()
        TestHost.await { sheet.uiState.currentDate == today.minusDays(1) }
        ComposeInput.click("Fitness new entry", idle = false)
        TestHost.await { sheet.uiState.currentFitnessScreen == FitnessScreen.Screen3EditData && sheet.uiState.selectedFitnessTrackerValidations != null }

        TestHost.await { OldShellTest.setText(detail.window.decorView, "601") }
        frames()
        assertTrue("Enter 1 to 600 minutes" in StartApp.visibleTexts(detail.window.decorView))
        assertFalse(ComposeInput.canClick("Track"))
        // the range's ends count
        TestHost.await { OldShellTest.setText(detail.window.decorView, "600") }
        frames()
        assertTrue(ComposeInput.canClick("Track"))
    }
}
