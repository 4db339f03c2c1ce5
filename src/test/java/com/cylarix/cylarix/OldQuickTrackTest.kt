/*
 * Robolectric tests that drive the old bottom-nav home's quick-track sheets from tap to saved
 * entry. Every test signs a demo member in and builds BottomNavActivity through home(), then posts
 * the event a challenge tile's click would post. It waits for the matching sheet fragment's view,
 * edits its fields and clicks, and polls the service for that day's tracker entries until the
 * saved values appear. The one piece of shared state is the `shell` controller, which stop() tears
 * down after each test before stopping TestHost. Every wait goes through await, so a timeout fails
 * the test with the step label that stalled.
 */
package com.cylarix.cylarix

import android.view.View
import android.widget.TextView
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.view3.tracking.BaseQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.CountQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.FitnessQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.YesNoQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.MeasurementQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.MultiFitnessQuickTrackBottomSheetDialog
import androidx.recyclerview.widget.RecyclerView
import com.cylarix.cylarix.view3.tracking.WeightQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.AlternativeChallengeBottomSheetDialog
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertFalse
import android.widget.RadioGroup
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view3.EventType2
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import org.greenrobot.eventbus.EventBus
import com.meritain.CylaRix.R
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** The old home's quick-track sheets, opened from a challenge's tile. */
@RunWith(RobolectricTestRunner::class)
class OldQuickTrackTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    /**
     * Set only by home(), so it stays null if a test fails before the activity is built, and
     * stop() then skips the teardown through its safe calls.
     */
    private var shell: ActivityController<BottomNavActivity>? = null

    /** The old home, signed in; it ends with the test (its shell listens on the app's event bus until destroyed). */
    private fun home(email: String): BottomNavActivity {
        // Signing in must happen before the activity is built, because the activity starts loading
        // the member's home as soon as setup() takes it through create, start and resume.
        OldShellTest.signInOld(email)
        shell = Robolectric.buildActivity(BottomNavActivity::class.java).setup()
        // tapTile reads sectionPrograms from this same uiState, so nothing may be tapped until it
        // reports initialized.
        await("home") { shell!!.get().activitiesViewModel.uiState.initialized }
        return shell!!.get()
    }

    @After
    fun stop() {
        // Destroying the shell before TestHost.stop keeps a finished test's activity from reacting
        // to events posted by the next test, since the shell stays subscribed to the default bus
        // until destroyed.
        shell?.pause()?.stop()?.destroy()
        TestHost.stop()
    }

    /**
     * Read once when the test instance is built; every day lookup and every minusDays in the tests
     * derives from this one value.
     */
    private val today = LocalDate.now()

    /**
     * Turns TestHost's IllegalStateException timeout into an AssertionError such as "step c2 timed
     * out", so the report names the stalled step; any other exception passes through unchanged.
     */
    private fun await(step: String, done: () -> Boolean) =
        try { TestHost.await(done) } catch (e: IllegalStateException) { throw AssertionError("step $step timed out") }

    /** What the tile's click posts (the tile itself may lie below the host's small window). */
    private fun tapTile(home: BottomNavActivity, tile: String) {
        // The !! throws if the sections are not loaded, mapNotNull drops sections that carry no
        // program, and first throws NoSuchElementException when no program has the tile's exact
        // name.
        val program = home.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.program }.first { it.name == tile }
        // The same QUICK_TRACK_COUNT type is posted for every tile, yet the tests expect yes/no,
        // fitness, weight and other sheets, so the kind of sheet follows the posted program.
        EventBus.getDefault().post(BottomNavActivity.ProgramStubEvent(EventType2.QUICK_TRACK_COUNT, program))
    }

    /** Taps the challenge's tile on the old home and waits for its quick-track sheet. */
    private inline fun <reified T : BaseQuickTrackBottomSheetDialog> sheet(home: BottomNavActivity, tile: String): View {
        // T must be reified for filterIsInstance to work, and the view is captured in this local
        // because the await block itself may only return a Boolean.
        var view: View? = null
        tapTile(home, tile)
        // Waits until the fragment is both added and has created its view; a fragment without a
        // view yet keeps the poll going.
        await("1") { view = home.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view; view != null }
        return view!!
    }

    /**
     * Blocks on the service held by Koin and asks for one day by passing the same ISO date
     * (yyyy-MM-dd from LocalDate.toString) as start and end.
     */
    private fun dayValues(trackerId: String, day: LocalDate = today) = runBlocking {
        // All entries' values are flattened into one fieldName-to-value map, where toMap keeps the
        // last value if a field repeats; a day with no entries gives an empty map, which the tests
        // read as nothing saved yet.
        GlobalContext.get().get<CylaRixServiceKotlinImpl>().getTrackerEntriesNew(trackerId, day.toString(), day.toString())
    }.data.flatMap { e -> e.values.map { it.fieldName to it.value } }.toMap()

    @Test
    fun yesNoSheetTracksTodayAndChangesYesterday() {
        val home = home("max@demo.example")
        val sheet = sheet<YesNoQuickTrackBottomSheetDialog>(home, "Hydration habit")
        val group = sheet.findViewById<RadioGroup>(R.id.radioGroup)
        // The group turns enabled once the sheet has loaded the day's entry, so any check before
        // that could see a half-built sheet.
        await("2") { group.isEnabled }
        assertTrue(StartApp.visibleTexts(sheet).contains(sheet.context.getString(R.string.general_see_details)))
        // -1 is RadioGroup's id for no selection, meaning nothing is answered for today yet.
        assertEquals(-1, group.checkedRadioButtonId)
        sheet.findViewById<View>(R.id.btnYes).performClick()
        // Saving is asynchronous, so the result is polled from the service rather than read right
        // after the click.
        await("3") { dayValues("trk-water") == mapOf("Completed" to "Yes") }

        // a day back shows yesterday's answer, which may be changed
        sheet.findViewById<View>(R.id.imgPrevious).performClick()
        // Stepping back reloads the group with the stored answer for yesterday, which starts out
        // as Yes.
        await("4") { group.checkedRadioButtonId == R.id.btnYes }
        sheet.findViewById<View>(R.id.btnNo).performClick()
        await("5") { dayValues("trk-water", today.minusDays(1)) == mapOf("Completed" to "No") }
        // Changing yesterday's answer must leave today's saved Yes untouched.
        assertEquals(mapOf("Completed" to "Yes"), dayValues("trk-water"))
    }

    @Test
    fun countSheetCountsOnWithPlusAndSavesTheCount() {
        val home = home("omar@demo.example")
        val sheet = sheet<CountQuickTrackBottomSheetDialog>(home, "10,000 steps a day")
        val count = sheet.findViewById<TextView>(R.id.txtTrackerCount)
        await("c1") { count.isEnabled }
        assertTrue(StartApp.visibleTexts(sheet).contains(sheet.context.getString(R.string.general_see_details)))
        // Typing straight into the count, then one increment: 9999 + 1 must show as "10000", with
        // no thousands separator.
        count.text = "9999"
        sheet.findViewById<View>(R.id.btnIncrement).performClick()
        // Submit is enabled only once there is a count to send, so both conditions are polled
        // together.
        await("c2") { count.text.toString() == "10000" && sheet.findViewById<View>(R.id.btnSubmit).isEnabled }
        sheet.findViewById<View>(R.id.btnSubmit).performClick()
        await("c3") { dayValues("trk-steps") == mapOf("Steps" to "10000") }
    }

    @Test
    fun teamTileOpensTheCountSheetOfTheTrackerItCountsAndSavesTheMiles() {
        // Gail's team walk is a Tracking challenge: its tile looks up the tracker it counts and opens that tracker's sheet.
        val sheet = sheet<CountQuickTrackBottomSheetDialog>(home("gail@demo.example"), "Team walk")
        val count = sheet.findViewById<TextView>(R.id.txtTrackerCount)
        await("m1") { count.isEnabled }
        // The unit label comes from the counted tracker, not from the team challenge itself.
        assertEquals("Miles", sheet.findViewById<TextView>(R.id.txtCountUnitLabel).text.toString())
        count.text = "3"
        await("m2") { sheet.findViewById<View>(R.id.btnSubmit).isEnabled }
        sheet.findViewById<View>(R.id.btnSubmit).performClick()
        await("m3") { dayValues("trk-miles") == mapOf("Miles" to "3") }
    }

    @Test
    fun fitnessSheetDerivesStepsDistanceAndCaloriesFromDurationAndSavesThem() {
        val home = home("omar@demo.example")
        val sheet = sheet<FitnessQuickTrackBottomSheetDialog>(home, "Team workout")
        // Light is the intensity the sheet shows once the tracker has loaded, so this doubles as
        // the wait for the sheet to be ready.
        await("6") { sheet.findViewById<TextView>(R.id.txtTrackerIntensity).text.toString() == "Light" }
        sheet.findViewById<TextView>(R.id.txtTrackerDuration).text = "60"
        await("7") { sheet.findViewById<View>(R.id.btnSubmit).isEnabled }
        sheet.findViewById<View>(R.id.btnSubmit).performClick()

        // Light is MET 3 at 2 mph: an hour is 2 miles, 4000 steps and 3 MET * 180 lb / 2.2 = 245 cal
        await("8") { sheet.findViewById<TextView>(R.id.txtTrackerCalories).text.toString() == "245" }
        assertEquals("2", sheet.findViewById<TextView>(R.id.txtTrackerDistanceSteps).text.toString())
        assertEquals("4000", sheet.findViewById<TextView>(R.id.txtTrackerSteps).text.toString())
        await("9") { dayValues("trk-fitness").isNotEmpty() }
        // The saved Intensity is the MET number 3, not the Light label the sheet shows, and 3 *
        // 180 / 2.2 = 245.45 is stored rounded down to "245".
        assertEquals(mapOf("Intensity" to "3", "Duration" to "60", "Calories" to "245", "Distance" to "2", "Steps" to "4000"), dayValues("trk-fitness"))
    }

    @Test
    fun fitnessSheetRefusesADurationOutsideTheTrackersRange() {
        val home = home("omar@demo.example")
        val sheet = sheet<FitnessQuickTrackBottomSheetDialog>(home, "Team workout")
        await("24") { sheet.findViewById<TextView>(R.id.txtTrackerIntensity).text.toString() == "Light" }
        val duration = sheet.findViewById<TextView>(R.id.txtTrackerDuration)
        // 601 is one past the upper bound of 600; the error appears while typing, with no loss of
        // focus needed.
        duration.text = "601"
        await("25") { sheet.findViewById<TextInputLayout>(R.id.txtTrackerDurationLayout).error?.toString() == "Enter 1 to 600 minutes" }
        assertFalse(sheet.findViewById<View>(R.id.btnSubmit).isEnabled)
        // 600 is inside the range, so the upper bound is inclusive and the error clears.
        duration.text = "600"
        await("26") { sheet.findViewById<View>(R.id.btnSubmit).isEnabled }
        assertEquals(null, sheet.findViewById<TextInputLayout>(R.id.txtTrackerDurationLayout).error)
    }

    @Test
    fun fitnessSheetDerivesTheOtherFieldsFromADistanceAloneAndSavesThem() {
        val home = home("omar@demo.example")
        val sheet = sheet<FitnessQuickTrackBottomSheetDialog>(home, "Team workout")
        await("27") { sheet.findViewById<TextView>(R.id.txtTrackerIntensity).text.toString() == "Light" }
        // two days back, a day without an entry
        sheet.findViewById<View>(R.id.imgPrevious).performClick()
        // Two taps mean two days back, which is why day is today minus 2.
        sheet.findViewById<View>(R.id.imgPrevious).performClick()
        val day = today.minusDays(2)
        // Only the distance is entered; at 2 mph, 2 miles gives 2 / 2 = 1 hour, saved as Duration
        // "60".
        sheet.findViewById<TextView>(R.id.txtTrackerDistanceSteps).text = "2"
        await("28") { sheet.findViewById<View>(R.id.btnSubmit).isEnabled }
        sheet.findViewById<View>(R.id.btnSubmit).performClick()

        // Light is 2 mph: 2 miles take an hour
        await("29") { dayValues("trk-fitness", day).isNotEmpty() }
        assertEquals("2", dayValues("trk-fitness", day)["Distance"])
        assertEquals("60", dayValues("trk-fitness", day)["Duration"])
    }

    @Test
    fun weightSheetChecksTheTrackersRangesAndSavesTheWeight() {
        val home = home("max@demo.example")
        val sheet = sheet<WeightQuickTrackBottomSheetDialog>(home, "Weigh in")
        val weight = sheet.findViewById<TextView>(R.id.txtWeightAmount)
        val submit = sheet.findViewById<View>(R.id.btnSubmit)
        await("10") { weight.isEnabled }
        assertEquals("lbs", sheet.findViewById<TextView>(R.id.txtWeightUnit).text.toString())

        weight.text = "40"
        // Weight is checked when its box loses focus, so the listener is called directly; 40 is
        // below the 50 lb floor.
        weight.onFocusChangeListener.onFocusChange(weight, false)
        assertEquals("Enter 50 to 700 lb", sheet.findViewById<TextInputLayout>(R.id.txtWeightLayout).error.toString())
        assertFalse(submit.isEnabled)
        // 172.5 is a valid weight, but the 80 % body fat is over 70 and still keeps Track
        // disabled.
        weight.text = "172.5"
        val fat = sheet.findViewById<TextView>(R.id.txtBodyFatAmount)
        fat.text = "80"
        fat.onFocusChangeListener.onFocusChange(fat, false)
        assertEquals("Enter 0 to 70 %", sheet.findViewById<TextInputLayout>(R.id.txtBodyFatLayout).error.toString())
        assertFalse(submit.isEnabled)

        // an empty body fat is not sent
        fat.text = ""
        fat.onFocusChangeListener.onFocusChange(fat, false)
        // After both boxes are valid or empty, the weight error is gone and Track turns enabled.
        assertEquals(null, sheet.findViewById<TextInputLayout>(R.id.txtWeightLayout).error)
        assertTrue(submit.isEnabled)
        submit.performClick()
        // The saved map holds Weight alone, so the cleared body-fat box sends no field.
        await("11") { dayValues("trk-weight") == mapOf("Weight" to "172.5") }
    }

    @Test
    fun weightCorrectedWhileItsBoxKeepsTheFocusIsSavedAsShown() {
        val home = home("max@demo.example")
        val sheet = sheet<WeightQuickTrackBottomSheetDialog>(home, "Weigh in")
        val weight = sheet.findViewById<TextView>(R.id.txtWeightAmount)
        val submit = sheet.findViewById<View>(R.id.btnSubmit)
        await("33") { weight.isEnabled }
        // yesterday, a day without a weigh-in
        sheet.findViewById<View>(R.id.imgPrevious).performClick()
        weight.text = "170.5"
        // This focus loss validates 170.5 and enables Track.
        weight.onFocusChangeListener.onFocusChange(weight, false)
        assertTrue(submit.isEnabled)
        // the member goes back to the box, corrects it and taps Track while it still has the focus
        weight.text = "171.5"
        // The click comes with no further focus loss after 171.5 is typed, and the test expects
        // 171.5, not the last validated 170.5, to be saved.
        submit.performClick()
        await("34") { dayValues("trk-weight", today.minusDays(1)).isNotEmpty() }
        assertEquals(mapOf("Weight" to "171.5"), dayValues("trk-weight", today.minusDays(1)))
    }

    @Test
    fun alternativeAnswerThatMeetsTheGoalCompletesTheChallenge() {
        val home = home("max@demo.example")
        // the member has been through the challenge's get-started sheet once (OldChallengesTest)
        GlobalContext.get().get<AppDataRepository>().setChallengeGetStartedFlag("Activity-Id-bp")
        val sheet = sheet<AlternativeChallengeBottomSheetDialog>(home, "Blood pressure goal")
        val submit = sheet.findViewById<View>(R.id.btnSubmit)
        var answers: List<View> = emptyList()
        await("12") {
            // Polls until the answer container shows at least two texts, then takes the RadioGroup
            // at its child 0 and lists that group's children as the answers.
            answers = StartApp.visibleTexts(sheet.findViewById(R.id.linearLayoutRadioGroup)).let { texts ->
                if (texts.size < 2) emptyList() else {
                    val group = (sheet.findViewById<android.view.ViewGroup>(R.id.linearLayoutRadioGroup)).getChildAt(0) as RadioGroup
                    (0 until group.childCount).map { group.getChildAt(it) }
                }
            }
            answers.size == 2
        }
        assertEquals("Yes, my last reading was under 130/80", (answers[0] as TextView).text.toString())
        // The certify line bolds the member's name.
        val line = sheet.findViewById<TextView>(R.id.alternativeChallengeCheckboxDescription).text as android.text.Spanned
        val bold = line.getSpans(0, line.length, android.text.style.StyleSpan::class.java).single()
        // trimEnd(',') allows the bold span to include the comma that follows the name.
        assertEquals("Max", line.substring(line.getSpanStart(bold), line.getSpanEnd(bold)).trimEnd(','))
        answers[0].performClick()
        // the answer counts only once the member confirms it
        assertFalse(submit.isEnabled)
        sheet.findViewById<View>(R.id.alternativeChallengeCheckbox).performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()
        // The completed dialog is a plain dialog rather than a fragment, so it is found through
        // Robolectric's latest-dialog shadow by its challenge name.
        await("13") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txtCompletedName)?.text?.toString() == "Blood pressure goal" }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun measurementThatCompletesTheChallengeShowsTheCompletedDialog() {
        val home = home("max@demo.example")
        val sheet = sheet<MeasurementQuickTrackBottomSheetDialog>(home, "Waist check")
        val field = sheet.findViewById<TextView>(R.id.txtTrackerDuration)
        await("21") { sheet.findViewById<TextView>(R.id.txtDurationName).text.toString() == "Waist" }

        // the tracker's range holds on the sheet too
        field.text = "95"
        field.onFocusChangeListener.onFocusChange(field, false)
        // 95 is above the 80-inch maximum, so the field shows this error and Track stays disabled.
        assertEquals("Enter 10 to 80 inches", sheet.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.txtTrackerDurationLayout).error.toString())
        assertTrue(!sheet.findViewById<View>(R.id.btnSubmit).isEnabled)

        // today's measurement is the second of the two days the challenge asks for
        field.text = "35"
        field.onFocusChangeListener.onFocusChange(field, false)
        assertTrue(sheet.findViewById<View>(R.id.btnSubmit).isEnabled)
        sheet.findViewById<View>(R.id.btnSubmit).performClick()
        // The saved value must arrive before the sheet is closed, because the completion check on
        // the next refresh reads it.
        await("22") { dayValues("trk-waist") == mapOf("Waist" to "35") }

        // the member closes the sheet
        home.supportFragmentManager.fragments.filterIsInstance<MeasurementQuickTrackBottomSheetDialog>().single().dismiss()
        // the home looks for a completed quick-track challenge when it next refreshes: here when the app comes back to the
        // foreground (the refresh on closing the sheet waits for a focused view, which the host's window never has)
        EventBus.getDefault().post(BasicEvent(EventType.EVENT_FOREGROUND_APP))
        await("23") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txtCompletedName)?.text?.toString() == "Waist check" }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun multiFitnessSheetOpensTheChosenTrackerAndRemembersIt() {
        val home = home("max@demo.example")
        val multi = sheet<MultiFitnessQuickTrackBottomSheetDialog>(home, "Cardio mix")
        val list = multi.findViewById<RecyclerView>(R.id.multiFitnessList)
        // The list binds its rows asynchronously, so the wait runs until the bound children show
        // both tracker names.
        await("14") { (0 until list.childCount).map { StartApp.visibleTexts(list.getChildAt(it)) }.flatten().containsAll(listOf("Workout", "Swim")) }
        assertTrue(StartApp.visibleTexts(multi).contains(multi.context.getString(R.string.general_see_details)))
        (0 until list.childCount).map { list.getChildAt(it) }.first { StartApp.visibleTexts(it).contains("Swim") }
            .findViewById<View>(R.id.multiFitnessLayout).performClick()

        // the chosen tracker's sheet replaces the list
        var fitness: FitnessQuickTrackBottomSheetDialog? = null
        await("15") {
            fitness = home.supportFragmentManager.fragments.filterIsInstance<FitnessQuickTrackBottomSheetDialog>().firstOrNull()
            fitness?.view?.findViewById<TextView>(R.id.txtTrackerName)?.text?.toString() == "Swim"
        }
        // Opening the chosen tracker also closes the list sheet; both waits must pass before the
        // fitness view is used.
        await("16") { home.supportFragmentManager.fragments.none { it is MultiFitnessQuickTrackBottomSheetDialog } }
        val view = fitness!!.requireView()
        view.findViewById<TextView>(R.id.txtTrackerDuration).text = "45"
        view.findViewById<TextView>(R.id.txtTrackerCalories).text = "300"
        await("17") { view.findViewById<View>(R.id.btnSubmit).isEnabled }
        view.findViewById<View>(R.id.btnSubmit).performClick()
        await("18") { dayValues("trk-swim").isNotEmpty() }
        // Swim saves intensity 6 with only duration and the calories typed in, with no distance or
        // steps, unlike the Team workout tracker.
        assertEquals(mapOf("Intensity" to "6", "Duration" to "45", "Calories" to "300"), dayValues("trk-swim"))

        // the next tap on the tile goes straight to the tracker chosen last
        fitness!!.dismiss()
        // Waiting for the dismissal keeps the next poll from finding the old Swim sheet and
        // passing without a new one being opened.
        await("19") { home.supportFragmentManager.fragments.none { it is FitnessQuickTrackBottomSheetDialog } }
        // Tapping the same tile again must skip the list and open Swim, the tracker chosen last.
        tapTile(home, "Cardio mix")
        await("20") {
            home.supportFragmentManager.fragments.filterIsInstance<FitnessQuickTrackBottomSheetDialog>().firstOrNull()
                ?.view?.findViewById<TextView>(R.id.txtTrackerName)?.text?.toString() == "Swim"
        }
    }
}
