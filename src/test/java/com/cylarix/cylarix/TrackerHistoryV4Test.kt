/*
 * Drives the tracker-entry list screen under Robolectric and checks each change both on screen and
 * in the service's stored entries. openList signs a member in on the old path, lets
 * openTrackerEntryListView2 build the intent from a bare Activity, then builds whatever activity
 * that intent names. dialog waits until an entry dialog is bound, and entries reads the last 30
 * days straight from CylaRixServiceKotlinImpl. TestHost.start runs once per class, main-thread
 * delivery is set before every test and Koin is stopped after each one, so every GlobalContext
 * lookup has to happen inside a test, after openList.
 */
package com.cylarix.cylarix

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.trackerv4.TrackerEntryDetailCounterDialogV4
import com.cylarix.cylarix.view1.trackerv4.TrackerEntryDetailFitnessDialogV4
import com.cylarix.cylarix.view1.trackerv4.TrackerEntryDetailMeasurementDialogV4
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.openTrackerEntryListView2
import com.google.android.material.textfield.TextInputLayout
import com.meritain.CylaRix.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The tracker history list of the tracker-entries service (V4), opened from the challenge detail, and its entry dialogs. */
@RunWith(RobolectricTestRunner::class)
class TrackerHistoryV4Test {
    companion object {
        /**
         * Made static through JvmStatic so JUnit can call it once, before any test of the class
         * runs.
         */
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    /**
     * Runs before each test, so the answers for openList's logins and the screen's loads come back
     * the way TestHost arranges.
     */
    @Before
    fun mainThreadCallbacks() = TestHost.retrofitAnswersOnMainThread()

    /**
     * Clears the global Koin context after every test, so GlobalContext.get() in openList and
     * entries works only while a test is running.
     */
    @After
    fun stop() = stopKoin()

    /**
     * JUnit builds a new instance for each test, so each test's dates count from when that test
     * began.
     */
    private val today = LocalDate.now()

    /** Signs in on the old path and opens the list the way the challenge detail's "view tracking history" does. */
    private fun openList(trackerId: String, email: String = "omar@demo.example", reminderDate: String? = null): AppCompatActivity {
        // Both sign-ins are needed: first TestHost.signIn, then the old AuthenticateV3Repository
        // login. Its body carries the email, "Android", an empty string, the hash from
        // SecurePreferencesKotlin.md5 and the member's trust-device ids.
        TestHost.signIn(email)
        runBlocking {
            GlobalContext.get().get<AuthenticateV3Repository>().login(
                AuthenticateV3Body(email, "Android", "", SecurePreferencesKotlin.md5("Password1!"), SecurePreferencesKotlin.getTrustDeviceIds(email))
            )
        }
        // first throws if the member's stubs hold no tracker with this id, so a wrong id fails
        // here rather than showing up later as an empty list.
        val stub = runBlocking { GlobalContext.get().get<CylaRixServiceKotlinImpl>().getTrackerStubs() }.data.first { it.trackerId == trackerId }
        // the challenge detail's screen is the context that starts the list
        val from = Robolectric.buildActivity(Activity::class.java).create().get()
        // The start is 30 days before today at midnight: today's ISO date minus 30 days, followed
        // by "T00:00:00". entries queries the same window, so every row the list can show can also
        // be found there.
        openTrackerEntryListView2(from, false, false, today.minusDays(30).toString() + "T00:00:00", stub)
        // Robolectric records the started intent instead of launching it, and the test starts it
        // by hand below.
        val intent: Intent = shadowOf(from).nextStartedActivity
        // a reminder's tap passes its day on, as the notification's EntryDate
        if (reminderDate != null) intent.putExtra("EntryDate", reminderDate)
        // The target class comes from the intent's component. The cast is unchecked, so a class
        // that isn't an AppCompatActivity fails only once the built activity is returned.
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        // setup takes the activity through create, start and resume with the captured intent, so
        // its extras, EntryDate included, reach the screen as they would from a real start.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun texts(screen: AppCompatActivity) = StartApp.visibleTexts(screen.window.decorView)

    /**
     * Inline and reified so that filterIsInstance can test for T at run time. A dialog counts as
     * ready only once its date text is non-empty, which tells a bound dialog from one whose views
     * are still blank.
     */
    private inline fun <reified T : DialogFragment> dialog(screen: AppCompatActivity): Dialog {
        var shown: Dialog? = null
        TestHost.await {
            // Read again on each poll; if several dialogs of type T are attached, the first one
            // wins.
            shown = screen.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.dialog
            shown?.findViewById<TextView>(R.id.txtDatePicker)?.text?.isNotEmpty() == true
        }
        // If await returns without the condition holding, shown may still be null, and this
        // throws.
        return shown!!
    }

    /**
     * Reads from the service rather than the screen, over today minus 30 days through today as ISO
     * dates.
     */
    private fun entries(trackerId: String) = runBlocking {
        GlobalContext.get().get<CylaRixServiceKotlinImpl>().getTrackerEntriesNew(trackerId, today.minusDays(30).toString(), today.toString()).data
    }

    @Test
    fun countHistoryAddsEditsAndDeletesEntries() {
        val screen = openList("trk-steps")
        // The seeded "12500 steps" row appearing means the list has finished its first load.
        TestHost.await { texts(screen).contains("12500 steps") }

        // a new entry through the add button; the list refreshes with it
        screen.findViewById<View>(R.id.btnAdd).performClick()
        var d = dialog<TrackerEntryDetailCounterDialogV4>(screen)
        d.findViewById<TextView>(R.id.txtCountValue).text = "6000"
        d.findViewById<View>(R.id.btnSave).performClick()
        // startsWith is used because a row's text carries a unit after the number, as in "12500
        // steps".
        TestHost.await { texts(screen).any { it.startsWith("6000") } }
        // The new entry is found by its value, but later steps follow it by id, since its value
        // changes to 6500.
        val id = entries("trk-steps").first { e -> e.values.any { it.value == "6000" } }.id

        // tapping the row opens it for editing, prefilled
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The save's dialog must be gone first, because dialog<T>() takes the first attached T and
        // would otherwise return the old dialog.
        TestHost.await { screen.supportFragmentManager.fragments.none { it is DialogFragment } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { v -> StartApp.visibleTexts(v).any { it.startsWith("6000") } }.performClick()
        d = dialog<TrackerEntryDetailCounterDialogV4>(screen)
        assertEquals("6000", d.findViewById<TextView>(R.id.txtCountValue).text.toString())
        d.findViewById<TextView>(R.id.txtCountValue).text = "6500"
        d.findViewById<View>(R.id.btnSave).performClick()
        // single() requires the count entry to hold exactly one value and throws otherwise.
        TestHost.await { entries("trk-steps").first { it.id == id }.values.single().value == "6500" }
        TestHost.await { texts(screen).any { it.startsWith("6500") } }

        // and deleted
        TestHost.await { screen.supportFragmentManager.fragments.none { it is DialogFragment } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { v -> StartApp.visibleTexts(v).any { it.startsWith("6500") } }.performClick()
        d = dialog<TrackerEntryDetailCounterDialogV4>(screen)
        // The deletion is checked by id in the service, not only in the list.
        d.findViewById<View>(R.id.btnDelete).performClick()
        TestHost.await { entries("trk-steps").none { it.id == id } }
    }

    @Test
    fun reminderOpensANewEntryOnTheRemindersDay() {
        val day = today.minusDays(2)
        // The EntryDate extra is written as M/d/yyyy without leading zeros, so day 3 of month 1
        // becomes "1/3/" followed by the year. No add tap follows, because the extra alone opens a
        // new entry.
        val screen = openList("trk-steps", reminderDate = day.format(DateTimeFormatter.ofPattern("M/d/yyyy")))
        val d = dialog<TrackerEntryDetailCounterDialogV4>(screen)
        // The dialog shows the same day as full month name, day and year, using
        // DateTimeFormatter.ofPattern's default locale.
        assertEquals(day.format(DateTimeFormatter.ofPattern("MMMM d, yyyy")), d.findViewById<TextView>(R.id.txtDatePicker).text.toString())
        d.findViewById<TextView>(R.id.txtCountValue).text = "7000"
        d.findViewById<View>(R.id.btnSave).performClick()
        // entryDate is matched by prefix because the stored value goes on past the ISO day.
        TestHost.await { entries("trk-steps").any { e -> e.entryDate.startsWith(day.toString()) && e.values.single().value == "7000" } }
    }

    @Test
    fun counterDialogRefusesAValueOutsideTheTrackersRange() {
        val screen = openList("trk-steps")
        TestHost.await { texts(screen).contains("12500 steps") }
        screen.findViewById<View>(R.id.btnAdd).performClick()
        val d = dialog<TrackerEntryDetailCounterDialogV4>(screen)
        // Typing alone raises the error; no save attempt is needed for the range check to run.
        d.findViewById<TextView>(R.id.txtCountValue).text = "200001"
        assertEquals("Enter 0 to 100000 steps", d.findViewById<TextInputLayout>(R.id.txtCountValueLayout).error.toString())
        assertFalse(d.findViewById<View>(R.id.btnSave).isEnabled)
        // 100000 is the range's upper end and clears the error, so that bound is inclusive.
        d.findViewById<TextView>(R.id.txtCountValue).text = "100000"
        assertEquals(null, d.findViewById<TextInputLayout>(R.id.txtCountValueLayout).error)
    }

    @Test
    fun devicesEntryOpensNoDialog() {
        val screen = openList("trk-steps", "ana@demo.example")
        // Both the device's row (9800) and the member's own row (11200) must be drawn before
        // either one is tapped.
        TestHost.await { texts(screen).any { it.startsWith("9800") } && texts(screen).any { it.startsWith("11200") } }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(value: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { v -> StartApp.visibleTexts(v).any { it.startsWith(value) } }

        // the device's entry only says why
        row("9800").performClick()
        TestHost.await { texts(screen).contains("Can't edit. Source is: Device") }
        // The message is the only response: no dialog of any type is attached.
        assertTrue(screen.supportFragmentManager.fragments.none { it is DialogFragment })
        // the member's own entry opens
        row("11200").performClick()
        TestHost.await { screen.supportFragmentManager.fragments.any { it is TrackerEntryDetailCounterDialogV4 } }
    }

    @Test
    fun fitnessHistoryShowsAndEditsAnEntry() {
        val screen = openList("trk-fitness")
        TestHost.await { texts(screen).any { it.startsWith("320") } }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { v -> StartApp.visibleTexts(v).any { it.startsWith("320") } }.performClick()
        val d = dialog<TrackerEntryDetailFitnessDialogV4>(screen)
        // the tracker's fields show with the entry's values; a field the entry lacks shows empty
        assertEquals("320", d.findViewById<TextView>(R.id.txtCalories).text.toString())
        // The distance field stays visible even though the entry has no distance value.
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.txtDistanceLayout).visibility)
        assertEquals("", d.findViewById<TextView>(R.id.txtDistance).text.toString())
        d.findViewById<TextView>(R.id.txtCalories).text = "400"
        assertTrue(d.findViewById<View>(R.id.btnSave).isEnabled)
        d.findViewById<View>(R.id.btnSave).performClick()
        // entry-4 is the seeded fitness entry that showed 320 calories. The check looks for the
        // Calories field among its values.
        TestHost.await { entries("trk-fitness").first { it.id == "entry-4" }.values.any { it.fieldName == "Calories" && it.value == "400" } }
    }

    @Test
    fun fitnessDialogDerivesStepsDistanceAndCaloriesFromDuration() {
        val screen = openList("trk-fitness")
        // contains is used instead of startsWith, since 45 need not open the row's text.
        TestHost.await { texts(screen).any { it.contains("45") } }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { v -> StartApp.visibleTexts(v).any { it.contains("45") } }.performClick()
        val d = dialog<TrackerEntryDetailFitnessDialogV4>(screen)
        // no intensity in the entry: the first option (Light, MET 3, 2 mph) is shown
        assertEquals("Light", d.findViewById<TextView>(R.id.txtIntensity).text.toString())
        val duration = d.findViewById<TextView>(R.id.txtDuration)
        duration.text = "90"
        // Setting text does not move focus, so the listener is called by hand with hasFocus false.
        // The derived fields are filled when focus is lost.
        duration.onFocusChangeListener.onFocusChange(duration, false)
        // 1.5 h at 2 mph = 3 miles = 6000 steps; calories = 3 MET * 180 lb / 2.2 * 1.5 h
        assertEquals("6000", d.findViewById<TextView>(R.id.txtSteps).text.toString())
        assertEquals("3", d.findViewById<TextView>(R.id.txtDistance).text.toString())
        // The calories work out as 3 × 180 / 2.2 × 1.5 ≈ 368.2, which is shown as 368.
        assertEquals("368", d.findViewById<TextView>(R.id.txtCalories).text.toString())
    }

    @Test
    fun measurementHistoryAddsAndEditsEntriesWithinTheTrackersRange() {
        val screen = openList("trk-waist", "max@demo.example")
        TestHost.await { texts(screen).contains("34") }

        // a new measurement: a value outside 10 to 80 shows the tracker's message and can't be saved
        screen.findViewById<View>(R.id.btnAdd).performClick()
        var d = dialog<TrackerEntryDetailMeasurementDialogV4>(screen)
        // The label comes from the tracker's definition, which may arrive after the dialog is
        // shown, so the test waits for it.
        TestHost.await { d.findViewById<TextInputLayout>(R.id.txtMeasurementLayout1).hint?.toString() == "Waist" }
        // The waist tracker has one field, so the second input is hidden.
        assertEquals(View.GONE, d.findViewById<View>(R.id.txtMeasurementLayout2).visibility)
        val field = d.findViewById<TextView>(R.id.txtMeasurement1)
        field.text = "95"
        assertEquals("Enter 10 to 80 inches", d.findViewById<TextInputLayout>(R.id.txtMeasurementLayout1).error.toString())
        assertFalse(d.findViewById<View>(R.id.btnSave).isEnabled)
        // 36 lies inside 10 to 80, so the error clears to null and save is enabled again.
        field.text = "36"
        assertEquals(null, d.findViewById<TextInputLayout>(R.id.txtMeasurementLayout1).error)
        assertTrue(d.findViewById<View>(R.id.btnSave).isEnabled)
        d.findViewById<View>(R.id.btnSave).performClick()
        TestHost.await { entries("trk-waist").any { e -> e.entryDate.startsWith(today.toString()) && e.values.single().value == "36" } }
        TestHost.await { texts(screen).contains("36") }

        // yesterday's entry opens prefilled and is changed
        TestHost.await { screen.supportFragmentManager.fragments.none { it is DialogFragment } }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { v -> StartApp.visibleTexts(v).contains("34") }.performClick()
        d = dialog<TrackerEntryDetailMeasurementDialogV4>(screen)
        TestHost.await { d.findViewById<TextView>(R.id.txtMeasurement1).text.toString() == "34" }
        d.findViewById<TextView>(R.id.txtMeasurement1).text = "33"
        d.findViewById<View>(R.id.btnSave).performClick()
        // entry-6 is the seeded waist entry from yesterday that showed 34.
        TestHost.await { entries("trk-waist").first { it.id == "entry-6" }.values.single().value == "33" }
        TestHost.await { texts(screen).contains("33") }
    }
}
