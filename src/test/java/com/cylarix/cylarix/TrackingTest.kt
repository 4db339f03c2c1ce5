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

/** Tracking: the old quick-track sheet and the new activity detail's tracking sheet save entries that read back. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    private val today = LocalDate.now()
    private val root get() = GlobalContext.get().scopeRegistry.rootScope

    /** The old login keeps the authenticate result the old screens read. */
    private fun oldLogin(email: String) {
        TestHost.signIn(email)
        val hash = SecurePreferencesKotlin.md5("Password1!")
        runBlocking {
            GlobalContext.get().get<AuthenticateV3Repository>()
                .login(AuthenticateV3Body(email, "Android", "", hash, SecurePreferencesKotlin.getTrustDeviceIds(email)))
            // the old home has loaded the member's plan year before any tracking screen opens
            withContext(Dispatchers.IO) { GlobalContext.get().get<ProgramsRepository>().getStubPlanYear() }
        }
    }

    private fun newSheet(activityId: String, subType: ActivitySubType, date: LocalDate = today): TrackerBottomSheetViewModel {
        val vm = TrackerBottomSheetViewModelDefinition(root, emptyParametersHolder())
        vm.initialize(
            TrackerBottomSheetViewModel.TrackerBottomSheetSource.TrackButton, activityId, arrayListOf(), arrayListOf(), arrayListOf(),
            null, today.minusDays(2), CalendarUiState.Date(date, "${date.dayOfMonth}", DateDisplayEnum.Normal, date == today, null, null, null),
            "steps", false, false, false, subType,
        )
        TestHost.await { vm.uiState.trackerValidations != null }
        return vm
    }

    @Test
    fun quickTrackCountFromOldHome() {
        oldLogin("omar@demo.example")
        val vm = QuickTrackViewModelDefinition(root, emptyParametersHolder())
        vm.initProgramSubType("Count")
        vm.getTracker("trk-steps")
        TestHost.await { vm.tracker.value != null && vm.trackerEntries.value != null }
        assertEquals("trk-steps", vm.tracker.value!!.data.trackerId)

        vm.submitNewCounterEntry("12345", vm.tracker.value!!, today, "prog-steps")
        TestHost.await { vm.lastServerResponse.value != null }
        vm.trackerEntries.value = null
        vm.getTracker("trk-steps")
        TestHost.await { vm.trackerEntries.value != null }
        assertTrue(vm.trackerEntries.value!!.any { e -> e.values.any { it.value == "12345" } })

        // a value outside the tracker's range is refused and the sheet shows its error
        vm.submitNewCounterEntry("200001", vm.tracker.value!!, today, "prog-steps")
        TestHost.await { vm.showError.value == true }
    }

    @Test
    fun newDetailSheetTracksACountAndMovesByDay() {
        TestHost.signIn("ana@demo.example")
        val vm = newSheet("prog-steps", ActivitySubType.Count)
        assertEquals("Enter 0 to 100000 steps", vm.uiState.trackerValidations!!.first().errorMessage)
        assertFalse(vm.uiState.clickNextEnabled)
        assertTrue(vm.uiState.clickPreviousEnabled)

        vm.createCountTrackerEntry(today, 7000)
        TestHost.await { vm.uiState.currentDateUserCountTrackerEntry?.countValue == 7000 }
        val service = GlobalContext.get().get<CylaRixNetwork3Service>()
        val read = runBlocking { TrackerHelper.getTrackerEntriesForActivity(service, "prog-steps", today.atStartOfDay(), ActivitySubType.Count) }
        assertTrue(read.countEntries.any { it.date == today && it.countValue == 7000 })

        // day navigation stops at the start date and at today
        vm.onPreviousDayPressed()
        vm.onPreviousDayPressed()
        TestHost.await { vm.uiState.currentDate == today.minusDays(2) }
        assertFalse(vm.uiState.clickPreviousEnabled)
        assertTrue(vm.uiState.clickNextEnabled)
    }

    @Test
    fun addEditAndDeleteAFitnessEntry() {
        oldLogin("omar@demo.example")
        val service = GlobalContext.get().get<CylaRixServiceKotlinImpl>()
        fun entries() = runBlocking { service.getTrackerEntriesNew("trk-fitness", today.toString(), today.toString()).data }
        val day = today.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.getDefault()))
        val vm = ViewModelDefinition33(root, emptyParametersHolder())
        TestHost.await { vm.uiState.trackerStubList?.any { it.trackerId == "trk-fitness" } == true }

        vm.getTracker("trk-fitness", day, null)
        TestHost.await { vm.uiState.listOfFitnessData != null }
        vm.updateInputValue("Duration", "30", "30 minutes")
        vm.updateInputValue("Calories", "210", "210 cal")
        vm.submitFitnessEntry(day, "prog-team", "Fitness")
        TestHost.await { entries().any { e -> e.values.any { it.fieldName == "Duration" && it.value == "30" } } }
        val id = entries().first { e -> e.values.any { it.value == "30" } }.id!!

        vm.resetData()
        vm.getTracker("trk-fitness", day, id)
        TestHost.await { vm.uiState.listOfFitnessData?.any { it.inputValue?.value == "30" } == true }
        vm.updateInputValue("Duration", "50", "50 minutes")
        vm.updateFitnessEntry(id, "prog-team", "Fitness")
        TestHost.await { entries().first { it.id == id }.values.any { it.fieldName == "Duration" && it.value == "50" } }

        vm.deleteTrackerEntry(id, "prog-team", "Fitness")
        TestHost.await { entries().none { it.id == id } }
    }

    @Test
    fun trackerDefinitionValidations() {
        oldLogin("omar@demo.example")
        val service = GlobalContext.get().get<CylaRixServiceKotlinImpl>()
        val duration = runBlocking { service.getTrackerDefinition("trk-fitness") }.data.trackerFields.first { it.fieldName == "Duration" }
        assertTrue(ValidationHelper.validate("600", duration.fieldValidations).passed)
        assertEquals("Enter 1 to 600 minutes", ValidationHelper.validate("601", duration.fieldValidations).errorMessage)
        assertFalse(ValidationHelper.validate("0", duration.fieldValidations).passed)
        assertFalse(ValidationHelper.validate("ten", duration.fieldValidations).passed)
        // not required: an empty field passes
        assertTrue(ValidationHelper.validate("", duration.fieldValidations).passed)
    }

    @Test
    fun entrySourcesDecideWhatTheMemberMayEdit() {
        oldLogin("ana@demo.example")
        val vm = QuickTrackViewModelDefinition(root, emptyParametersHolder())
        vm.getTracker("trk-steps")
        TestHost.await { vm.trackerEntries.value != null }
        val entries = vm.trackerEntries.value!!
        // a device's entry is read-only; the member's own entry may be edited
        val device = NewTrackerHelper.getTrackerEntryByDate(entries, today.minusDays(1))!!
        assertFalse(NewTrackerHelper.canUserEdit(device.source))
        assertTrue(NewTrackerHelper.isEntrySourceDeviceType(device.source))
        val own = NewTrackerHelper.getTrackerEntryByDate(entries, today.minusDays(2))!!
        assertTrue(NewTrackerHelper.canUserEdit(own.source))
        assertFalse(NewTrackerHelper.isEntrySourceDeviceType(own.source))
        assertEquals(null, NewTrackerHelper.getTrackerEntryByDate(entries, today.plusDays(1)))
    }

    @Test
    fun trackerCalendarOpensTheSheetOnTheTappedDay() {
        TestHost.signIn("ana@demo.example")
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity::class.java)
            .putExtra(ActivityDetailActivity.EXTRA_CHALLENGE_ID, "prog-steps")
        val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java, intent).setup().get()
        TestHost.await { detail.viewModel.uiState.initialized && detail.viewModel.uiState.countTrackerEntries != null }
        assertTrue(detail.viewModel.uiState.getDataAndShowCalendar)
        // the day of the device's entry (yesterday), or today early in a month
        val day = if (today.dayOfMonth > 1) today.minusDays(1) else today
        TestHost.await { OldShellTest.tap(detail.window.decorView, day.dayOfMonth.toString()) }
        val sheet = detail.trackerBottomSheetViewModel
        TestHost.await { sheet.uiState.currentDate == day && sheet.uiState.trackerValidations != null }
        assertEquals(day, detail.viewModel.trackerDate!!.date)

        // the sheet moves forward a day and stops at today
        if (day != today) {
            assertTrue(sheet.uiState.clickNextEnabled)
            sheet.onNextDayPressed()
            TestHost.await { sheet.uiState.currentDate == today }
        }
        assertFalse(sheet.uiState.clickNextEnabled)
    }

    /** The detail the app opens from an activity card, with its action button offering tracking. */
    private fun openDetail(activityId: String): ActivityDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity::class.java)
            .putExtra(ActivityDetailActivity.EXTRA_CHALLENGE_ID, activityId)
        val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java, intent).setup().get()
        TestHost.await { detail.viewModel.uiState.initialized && detail.viewModel.uiState.action == ActionEnum.Track }
        return detail
    }

    /** Lets the sheet redraw with what it saved, as it has by a member's next tap. */
    private fun frames() = repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun entries(trackerId: String, day: LocalDate) = runBlocking {
        GlobalContext.get().get<CylaRixNetwork3Service>().getTrackerEntries(trackerId, day.toString(), day.toString())
    }

    @Test
    fun newDetailSheetTracksYesNo() {
        TestHost.signIn("ivy@demo.example")
        val detail = openDetail("prog-water")
        val sheet = detail.trackerBottomSheetViewModel
        ComposeInput.click("Track", idle = false)
        TestHost.await { sheet.uiState.currentDate != null && sheet.uiState.trackerValidations != null }
        val day = sheet.uiState.currentDate!!

        ComposeInput.click("No", idle = false)
        TestHost.await { entries("trk-water", day).singleOrNull()?.values?.firstOrNull()?.value == "No" }
        frames()
        // the answer changes on the same day: the day keeps one entry, and the sheet shows the new answer
        ComposeInput.click("Yes", idle = false)
        TestHost.await { entries("trk-water", day).singleOrNull()?.values?.firstOrNull()?.value == "Yes" }
        TestHost.await { sheet.yesNoTrackerEntries.any { it.yesNoValue == YesNoValue.Yes } }
        sheet.onPreviousDayPressed()
        sheet.onNextDayPressed()
        TestHost.await { sheet.uiState.currentDate == day && sheet.uiState.yesNoTrackerEntry != null }
        assertEquals(YesNoValue.Yes, sheet.uiState.yesNoTrackerEntry!!.yesNoValue)

        // closing the sheet updates the detail's progress (with the day her coach tracked)
        detail.onBackPressedDispatcher.onBackPressed()
        TestHost.await { detail.viewModel.uiState.progressDisplay == "2 of 14 days" }
    }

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

    /** Where the sheet lets the member track nothing: a calendar day outside the challenge or after today, a day her coach tracked. */
    @Test
    fun newDetailSheetLeavesDaysTheMemberMayNotTrack() {
        TestHost.signIn("ivy@demo.example")
        val detail = openDetail("prog-water")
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

    /** Which days may be tracked: none before the challenge's start, after its end or after today. */
    @Test
    fun trackingDaysStayInsideTheChallengeAndToday() {
        val start = today.minusDays(10)
        val end = today.plusDays(20)
        val entries = arrayListOf(SimpleCountTrackerEntry("e1", today, TrackerEntryTypeEnum.Count, TrackerEntrySource.Normal, 500))
        val days = CalendarDataSource.getDates(YearMonth.from(today), start, end, null, entries, null).associateBy { it.date }
        assertEquals(DateDisplayEnum.Data, days[today]!!.display)
        assertEquals(500, days[today]!!.countEntries!!.single().countValue)
        days[today.plusDays(1)]?.let { assertEquals(DateDisplayEnum.Disabled, it.display) }
        days[start.minusDays(1)]?.let { assertEquals(DateDisplayEnum.Disabled, it.display) }
        days[today.minusDays(1)]?.let { assertEquals(DateDisplayEnum.Normal, it.display) }

        // the sheet opens on the day after the last entry, never after today or the end, and ignores entries outside
        assertEquals(today.minusDays(2), TrackerUtilsService.getSelectedDate(arrayListOf(today.minusDays(3), start.minusDays(5)), start, end))
        assertEquals(today, TrackerUtilsService.getSelectedDate(arrayListOf(today), start, end))
        assertEquals(today.minusDays(3), TrackerUtilsService.getSelectedDate(arrayListOf(today.minusDays(4)), start, today.minusDays(1)))
        assertEquals(today.minusDays(1), TrackerUtilsService.getSelectedDate(arrayListOf(today.minusDays(1)), start, today.minusDays(1)))
        assertEquals(today.minusDays(1), TrackerUtilsService.getSelectedDate(null, start, today.minusDays(1)))

        // the old sheet's arrows: back not past the start, forward not past today
        assertFalse(QuickTrackDateUIHelper.enablePreviousButton(start, start))
        assertTrue(QuickTrackDateUIHelper.enablePreviousButton(start.plusDays(1), start))
        assertFalse(QuickTrackDateUIHelper.enableNextButton(today))
        assertTrue(QuickTrackDateUIHelper.enableNextButton(today.minusDays(1)))
    }
}
