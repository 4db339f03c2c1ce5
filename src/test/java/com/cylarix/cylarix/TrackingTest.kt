/*
 * Exercises tracking mostly without screens. View models come straight from their Koin definitions
 * with empty parameters, are driven by method calls and are polled with TestHost.await. What they
 * save is read back from CylaRixServiceKotlinImpl or CylaRixNetwork3Service. Tests on the old path
 * call oldLogin first, while tests on the new sheet need only TestHost.signIn. The last tests call
 * the date and validation helpers directly, with dates counted from today. TestHost.start runs
 * once per class and TestHost.stop after every test, so root is read only within a test.
 */
package com.cylarix.cylarix

import com.cylarix.cylarix.koin.modules.QuickTrackViewModelDefinition
import com.cylarix.cylarix.koin.modules.TrackerBottomSheetViewModelDefinition
import com.cylarix.cylarix.koin.modules.AddFitnessEntryViewModelDefinition
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.util2.ValidationHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.network3.ActivitySubType
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.network3.TrackerHelper
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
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
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cylarix.cylarix.network3.SimpleCountTrackerEntry
import com.cylarix.cylarix.network3.TrackerEntrySource
import com.cylarix.cylarix.network3.TrackerEntryTypeEnum
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.QuickTrackDateUIHelper
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailActivity
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.TrackerUtilsService
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarDataSource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Tracking: the old quick-track sheet and the new activity detail's tracking sheet save entries that read back. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    companion object {
        /**
         * Runs once for the class; it is static through JvmStatic.
         */
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    /**
     * Runs after every test, and each test below that touches the service signs in again before
     * anything else.
     */
    @After
    fun stop() = TestHost.stop()

    /**
     * JUnit makes a new instance for each test, so dates count from that test's start.
     */
    private val today = LocalDate.now()
    /**
     * A getter, so each use reads the current global context's root scope rather than one captured
     * when the instance was made.
     */
    private val root get() = GlobalContext.get().scopeRegistry.rootScope

    /** The old login keeps the authenticate result the old screens read. */
    private fun oldLogin(email: String) {
        // The old screens need both TestHost.signIn and the AuthenticateV3Repository login. The
        // login body holds the email, "Android", an empty string, the hash from
        // SecurePreferencesKotlin.md5 and the trust-device ids.
        TestHost.signIn(email)
        val hash = SecurePreferencesKotlin.md5("Password1!")
        // The plan-year load runs on Dispatchers.IO inside the same runBlocking, so it has
        // finished before oldLogin returns.
        runBlocking {
            GlobalContext.get().get<AuthenticateV3Repository>()
                .login(AuthenticateV3Body(email, "Android", "", hash, SecurePreferencesKotlin.getTrustDeviceIds(email)))
            // the old home has loaded the member's plan year before any tracking screen opens
            withContext(Dispatchers.IO) { GlobalContext.get().get<ProgramsRepository>().getStubPlanYear() }
        }
    }

    /**
     * The start date is two days before today, which is why two previous-day presses reach the
     * first day the sheet allows. The calendar date's label is its day of month, with Normal
     * display and the today flag set only when date is today. "steps" and the three false flags
     * are passed as they stand.
     */
    private fun newSheet(activityId: String, subType: ActivitySubType, date: LocalDate = today): TrackerBottomSheetViewModel {
        val vm = TrackerBottomSheetViewModelDefinition(root, emptyParametersHolder())
        vm.initialize(
            TrackerBottomSheetViewModel.TrackerBottomSheetSource.TrackButton, activityId, arrayListOf(), arrayListOf(), arrayListOf(),
            null, today.minusDays(2), CalendarUiState.Date(date, "${date.dayOfMonth}", DateDisplayEnum.Normal, date == today, null, null, null),
            "steps", false, false, false, subType,
        )
        // The test waits for the tracker's validations, which initialize loads, before the sheet
        // is used.
        TestHost.await { vm.uiState.trackerValidations != null }
        return vm
    }

    @Test
    fun quickTrackCountFromOldHome() {
        oldLogin("omar@demo.example")
        val vm = QuickTrackViewModelDefinition(root, emptyParametersHolder())
        // The sub type is set before getTracker, and the await below needs both the tracker and
        // its entries.
        vm.initProgramSubType("Count")
        vm.getTracker("trk-steps")
        TestHost.await { vm.tracker.value != null && vm.trackerEntries.value != null }
        assertEquals("trk-steps", vm.tracker.value!!.data.trackerId)

        // Saves 12345 for today on Activity-Id-steps; lastServerResponse being set marks the call
        // as finished.
        vm.submitNewCounterEntry("12345", vm.tracker.value!!, today, "Activity-Id-steps")
        TestHost.await { vm.lastServerResponse.value != null }
        // Emptying the entries first makes the next await wait for a fresh load instead of passing
        // on the old list.
        vm.trackerEntries.value = null
        vm.getTracker("trk-steps")
        TestHost.await { vm.trackerEntries.value != null }
        assertTrue(vm.trackerEntries.value!!.any { e -> e.values.any { it.value == "12345" } })

        // a value outside the tracker's range is refused and the sheet shows its error
        vm.submitNewCounterEntry("200001", vm.tracker.value!!, today, "Activity-Id-steps")
        // 200001 lies past the range's upper end of 100000, so showError turns true.
        TestHost.await { vm.showError.value == true }
    }

    @Test
    fun newDetailSheetTracksACountAndMovesByDay() {
        TestHost.signIn("ana@demo.example")
        val vm = newSheet("Activity-Id-steps", ActivitySubType.Count)
        // The first validation carries the tracker's range message.
        assertEquals("Enter 0 to 100000 steps", vm.uiState.trackerValidations!!.first().errorMessage)
        // Next is off because the sheet opened on today; previous is on because today is two days
        // after the start.
        assertFalse(vm.uiState.clickNextEnabled)
        assertTrue(vm.uiState.clickPreviousEnabled)

        // The await waits for the sheet to show 7000 as the current day's count.
        vm.createCountTrackerEntry(today, 7000)
        TestHost.await { vm.uiState.currentDateUserCountTrackerEntry?.countValue == 7000 }
        val service = GlobalContext.get().get<CylaRixNetwork3Service>()
        // Reading through TrackerHelper, from today's start of day, checks that the save reached
        // the service and not only the sheet's state.
        val read = runBlocking { TrackerHelper.getTrackerEntriesForActivity(service, "Activity-Id-steps", today.atStartOfDay(), ActivitySubType.Count) }
        assertTrue(read.countEntries.any { it.date == today && it.countValue == 7000 })

        // day navigation stops at the start date and at today
        vm.onPreviousDayPressed()
        // Two presses from today go to yesterday, then to the start date, two days back.
        vm.onPreviousDayPressed()
        TestHost.await { vm.uiState.currentDate == today.minusDays(2) }
        // At the start, previous is off and next is on.
        assertFalse(vm.uiState.clickPreviousEnabled)
        assertTrue(vm.uiState.clickNextEnabled)
    }

    @Test
    fun addEditAndDeleteAFitnessEntry() {
        oldLogin("omar@demo.example")
        val service = GlobalContext.get().get<CylaRixServiceKotlinImpl>()
        fun entries() = runBlocking { service.getTrackerEntriesNew("trk-fitness", today.toString(), today.toString()).data }
        // The view model takes the day as display text in "MMMM d, yyyy" in the default locale:
        // month name, day and year.
        val day = today.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.getDefault()))
        val vm = AddFitnessEntryViewModelDefinition(root, emptyParametersHolder())
        // The view model loads the member's tracker stubs by itself, and the test waits until
        // trk-fitness is among them before calling getTracker.
        TestHost.await { vm.uiState.trackerStubList?.any { it.trackerId == "trk-fitness" } == true }

        // A null entry id asks for a new entry.
        vm.getTracker("trk-fitness", day, null)
        TestHost.await { vm.uiState.listOfFitnessData != null }
        // Each field gets a raw value and its display text.
        vm.updateInputValue("Duration", "30", "30 minutes")
        vm.updateInputValue("Calories", "210", "210 cal")
        vm.submitFitnessEntry(day, "Activity-Id-team", "Fitness")
        TestHost.await { entries().any { e -> e.values.any { it.fieldName == "Duration" && it.value == "30" } } }
        // The id comes from the entry holding 30, so the edit and delete below can follow it after
        // its value changes.
        val id = entries().first { e -> e.values.any { it.value == "30" } }.id!!

        // resetData comes before the stored entry is loaded by id, and the await waits for its
        // Duration of 30 to appear in listOfFitnessData.
        vm.resetData()
        vm.getTracker("trk-fitness", day, id)
        TestHost.await { vm.uiState.listOfFitnessData?.any { it.inputValue?.value == "30" } == true }
        vm.updateInputValue("Duration", "50", "50 minutes")
        vm.updateFitnessEntry(id, "Activity-Id-team", "Fitness")
        // The same id now holds a Duration of 50.
        TestHost.await { entries().first { it.id == id }.values.any { it.fieldName == "Duration" && it.value == "50" } }

        // Deleting by id removes the entry from today's read.
        vm.deleteTrackerEntry(id, "Activity-Id-team", "Fitness")
        TestHost.await { entries().none { it.id == id } }
    }

    @Test
    fun trackerDefinitionValidations() {
        oldLogin("omar@demo.example")
        val service = GlobalContext.get().get<CylaRixServiceKotlinImpl>()
        // The Duration field's validations come from the stored tracker definition, not from the
        // test.
        val duration = runBlocking { service.getTrackerDefinition("trk-fitness") }.data.trackerFields.first { it.fieldName == "Duration" }
        // 600 is the range's upper end and passes, while 601 fails with the range message.
        assertTrue(ValidationHelper.validate("600", duration.fieldValidations).passed)
        assertEquals("Enter 1 to 600 minutes", ValidationHelper.validate("601", duration.fieldValidations).errorMessage)
        // 0 lies below the range's lower end of 1.
        assertFalse(ValidationHelper.validate("0", duration.fieldValidations).passed)
        // Text that isn't a number fails.
        assertFalse(ValidationHelper.validate("ten", duration.fieldValidations).passed)
        // not required: an empty field passes
        assertTrue(ValidationHelper.validate("", duration.fieldValidations).passed)
    }

    @Test
    fun entrySourcesDecideWhatTheMemberMayEdit() {
        // The seeded member has a device entry yesterday and an entry of its own two days ago.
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
        // Tomorrow has no entry, so the lookup gives null.
        assertEquals(null, NewTrackerHelper.getTrackerEntryByDate(entries, today.plusDays(1)))
    }

    @Test
    fun trackerCalendarOpensTheSheetOnTheTappedDay() {
        TestHost.signIn("ana@demo.example")
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity::class.java)
            .putExtra(ActivityDetailActivity.EXTRA_CHALLENGE_ID, "Activity-Id-steps")
        // Built with the challenge id, as the app does from an activity card. The await waits
        // until its count entries have loaded.
        val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java, intent).setup().get()
        TestHost.await { detail.viewModel.uiState.initialized && detail.viewModel.uiState.countTrackerEntries != null }
        // With these entries loaded, the detail asks for its calendar.
        assertTrue(detail.viewModel.uiState.getDataAndShowCalendar)
        // the month header draws its arrows
        assertTrue(ComposeInput.nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.containsAll(listOf("PREV", "NEX")))
        // the day of the device's entry (yesterday), or today early in a month
        val day = if (today.dayOfMonth > 1) today.minusDays(1) else today
        // On the first of a month, yesterday belongs to the previous month, so today is tapped
        // instead. The tap is polled until the day's text is drawn and the tap succeeds.
        TestHost.await { OldShellTest.tap(detail.window.decorView, day.dayOfMonth.toString()) }
        val sheet = detail.trackerBottomSheetViewModel
        // The sheet opens on the tapped day once its validations have loaded.
        TestHost.await { sheet.uiState.currentDate == day && sheet.uiState.trackerValidations != null }
        // The detail keeps the tapped day as trackerDate.
        assertEquals(day, detail.viewModel.trackerDate!!.date)

        // the sheet moves forward a day and stops at today
        if (day != today) {
            // From yesterday, one next press reaches today.
            assertTrue(sheet.uiState.clickNextEnabled)
            sheet.onNextDayPressed()
            TestHost.await { sheet.uiState.currentDate == today }
        }
        // On today, next is off whichever branch ran.
        assertFalse(sheet.uiState.clickNextEnabled)
    }

    /** Which days may be tracked: none before the challenge's start, after its end or after today. */
    @Test
    fun trackingDaysStayInsideTheChallengeAndToday() {
        // A challenge running from ten days back to twenty days ahead, with one count entry of 500
        // today.
        val start = today.minusDays(10)
        val end = today.plusDays(20)
        val entries = arrayListOf(SimpleCountTrackerEntry("e1", today, TrackerEntryTypeEnum.Count, TrackerEntrySource.Normal, 500))
        // getDates builds the current month's days, and associateBy indexes them by date.
        val days = CalendarDataSource.getDates(YearMonth.from(today), start, end, null, entries, null).associateBy { it.date }
        // A day with an entry is shown as Data and carries that entry.
        assertEquals(DateDisplayEnum.Data, days[today]!!.display)
        assertEquals(500, days[today]!!.countEntries!!.single().countValue)
        // let is used because the day after today, or the day before the start, may fall outside
        // this month and then isn't in the map.
        days[today.plusDays(1)]?.let { assertEquals(DateDisplayEnum.Disabled, it.display) }
        days[start.minusDays(1)]?.let { assertEquals(DateDisplayEnum.Disabled, it.display) }
        // Yesterday lies inside the challenge and before today, so it is Normal.
        days[today.minusDays(1)]?.let { assertEquals(DateDisplayEnum.Normal, it.display) }

        // the sheet opens on the day after the last entry, never after today or the end, and ignores entries outside
        assertEquals(today.minusDays(2), TrackerUtilsService.getSelectedDate(arrayListOf(today.minusDays(3), start.minusDays(5)), start, end))
        // The line before picks the day after the last in-range entry and ignores the one before
        // the start. Here, an entry on today keeps the sheet on today, since it never moves past
        // today.
        assertEquals(today, TrackerUtilsService.getSelectedDate(arrayListOf(today), start, end))
        // When the challenge ends yesterday, an entry four days back leads to three days back.
        assertEquals(today.minusDays(3), TrackerUtilsService.getSelectedDate(arrayListOf(today.minusDays(4)), start, today.minusDays(1)))
        // An entry on the end day stays on the end day.
        assertEquals(today.minusDays(1), TrackerUtilsService.getSelectedDate(arrayListOf(today.minusDays(1)), start, today.minusDays(1)))
        // With no entries, the result here is the end, which is yesterday.
        assertEquals(today.minusDays(1), TrackerUtilsService.getSelectedDate(null, start, today.minusDays(1)))

        // the old sheet's arrows: back not past the start, forward not past today
        assertFalse(QuickTrackDateUIHelper.enablePreviousButton(start, start))
        assertTrue(QuickTrackDateUIHelper.enablePreviousButton(start.plusDays(1), start))
        // Next is off on today and on for the day before.
        assertFalse(QuickTrackDateUIHelper.enableNextButton(today))
        assertTrue(QuickTrackDateUIHelper.enableNextButton(today.minusDays(1)))
    }
}
