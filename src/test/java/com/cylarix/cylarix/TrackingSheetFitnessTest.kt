package com.cylarix.cylarix

import com.cylarix.cylarix.koin.modules.QuickTrackViewModelDefinition
import com.cylarix.cylarix.koin.modules.TrackerBottomSheetViewModelDefinition
import com.cylarix.cylarix.koin.modules.ViewModelDefinition33
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.util2.ValidationHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.network3.ActivitySubType
import com.cylarix.cylarix.network3.YesNoValue
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.network3.TrackerHelper
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.FitnessScreen
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.TrackerBottomSheetViewModel
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.DateDisplayEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.emptyParametersHolder
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.YearMonth
import android.content.Intent
import com.cylarix.cylarix.network3.SimpleCountTrackerEntry
import com.cylarix.cylarix.network3.TrackerEntrySource
import com.cylarix.cylarix.network3.TrackerEntryTypeEnum
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.QuickTrackDateUIHelper
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailActivity
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.TrackerUtilsService
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarDataSource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The new activity detail's tracking sheet for a fitness challenge (its own JVM: a Compose flow after these sheets' redraws). */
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
        val detail = openDetail("prog-team")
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
        val detail = openDetail("prog-team")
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
