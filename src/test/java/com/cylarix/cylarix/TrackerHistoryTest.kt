/*
 * Exercises the old tracker history screens against the server. Each test signs in on both the new
 * and the old path, fetches the tracker's stub from the service, and builds the list screen with
 * the extras the challenge detail would pass. Entries are edited through dialog fragments found in
 * the screen's fragment manager, and every change is checked twice: on the server, through
 * getTrackerEntriesNew for the day, and in the list's visible texts. One test enters through a
 * reminder notification and the landing screen instead.
 */
package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryDetailCounterDialogV3
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryDetailMeasurementDialogV3
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryDetailYesNoDialogV3
import android.widget.RadioButton
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryListViewStandardV3
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryListViewFitnessV3
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryDetailFitnessDialogV3
import com.cylarix.cylarix.view1.reminders.NotificationLandingActivity
import android.app.NotificationManager
import java.time.format.DateTimeFormatter
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import org.junit.Before
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The old tracker history list (V3, from the calendar and from notifications) shows the member's entries. */
@RunWith(RobolectricTestRunner::class)
class TrackerHistoryTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    /**
     * This runs before each test's first request, as TestHost.retrofitAnswersOnMainThread
     * requires.
     */
    @Before
    fun mainThreadCallbacks() = TestHost.retrofitAnswersOnMainThread()

    @After
    fun stop() = stopKoin()

    /** Signs in on the old path; the screens wait for the sign-in's result. */
    private fun signIn(email: String) {
        // First the session is stored and the token fetched; then the old path's login runs with
        // the same default password hash and the device ids trusted for that email. runBlocking
        // makes it finish before any screen is built.
        TestHost.signIn(email)
        runBlocking {
            GlobalContext.get().get<AuthenticateV3Repository>().login(
                AuthenticateV3Body(email, "Android", "", SecurePreferencesKotlin.md5("Password1!"), SecurePreferencesKotlin.getTrustDeviceIds(email))
            )
        }
    }

    /** Signs in and builds the extras the challenge detail's tracking history passes. */
    private fun <T : Activity> openList(screen: Class<T>, email: String = "omar@demo.example", trackerId: String = "trk-steps"): T {
        signIn(email)
        // first throws if the server lists no stub with that tracker id.
        val stub = runBlocking { GlobalContext.get().get<CylaRixServiceKotlinImpl>().getTrackerStubs() }.data.first { it.trackerId == trackerId }
        val extras = Bundle().apply {
            putBoolean("EXTRA_COACH_ONLY", false)
            putBoolean("EXTRA_DISABLE_TRACKING", false)
            putString("EXTRA_CHALLENGE_START_DATE", "2025-01-01T00:00:00")
            // The stub is wrapped with Parceler, so that the screen can unwrap it from the extras.
            putParcelable("EXTRA_TRACKER_STUB", Parcels.wrap(stub))
        }
        return Robolectric.buildActivity(screen, Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get()
    }

    @Test
    fun v3ListShowsEntries() {
        val screen = openList(TrackerEntryListViewStandardV3::class.java)
        // Matching by prefix lets a row whose text goes on past the number still count.
        TestHost.await { StartApp.visibleTexts(screen.window.decorView).any { it.startsWith("12500") } }
    }

    @Test
    fun v3CounterDialogEditsAnEntry() {
        val screen = openList(TrackerEntryListViewStandardV3::class.java)
        TestHost.await { StartApp.visibleTexts(screen.window.decorView).any { it.startsWith("12500") } }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { v -> StartApp.visibleTexts(v).any { it.startsWith("12500") } }.performClick()
        var d: android.app.Dialog? = null
        TestHost.await {
            // The dialog fragment is added asynchronously, so it is looked up again on each poll
            // until its count field has been filled from the entry.
            d = screen.supportFragmentManager.fragments.filterIsInstance<TrackerEntryDetailCounterDialogV3>().firstOrNull()?.dialog
            d?.findViewById<TextView>(R.id.txtCountValue)?.text?.isNotEmpty() == true
        }
        d!!.findViewById<TextView>(R.id.txtCountValue).text = "13000"
        d!!.findViewById<android.view.View>(R.id.btnSave).performClick()
        // The edited entry is dated yesterday, so the server is queried for that single day.
        val day = LocalDate.now().minusDays(1).toString()
        TestHost.await {
            runBlocking { GlobalContext.get().get<CylaRixServiceKotlinImpl>().getTrackerEntriesNew("trk-steps", day, day) }.data
                .any { e -> e.values.any { it.value == "13000" } }
        }
    }

    private fun texts(screen: Activity) = StartApp.visibleTexts(screen.window.decorView)

    /** Taps the list's row that shows [text]. */
    private fun tapRow(screen: AppCompatActivity, text: String) {
        // Waiting until no dialog fragment is left keeps the dialog from the previous save from
        // being mistaken for the one this tap opens.
        TestHost.await { screen.supportFragmentManager.fragments.none { it is DialogFragment } }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { v -> StartApp.visibleTexts(v).contains(text) }.performClick()
    }

    /**
     * Being reified lets the filter match the dialog type T. The dialog counts as ready once its
     * date field shows text.
     */
    private inline fun <reified T : DialogFragment> dialog(screen: AppCompatActivity): android.app.Dialog {
        var shown: android.app.Dialog? = null
        TestHost.await {
            shown = screen.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.dialog
            shown?.findViewById<TextView>(R.id.txtDatePicker)?.text?.isNotEmpty() == true
        }
        return shown!!
    }

    /**
     * The day is both the start and the end of the query, and all values of all entries are
     * flattened, so listOf("No") means exactly one value on that day.
     */
    private fun values(trackerId: String, day: LocalDate) = runBlocking {
        GlobalContext.get().get<CylaRixServiceKotlinImpl>().getTrackerEntriesNew(trackerId, day.toString(), day.toString())
    }.data.flatMap { e -> e.values.map { it.value } }

    @Test
    fun v3YesNoDialogEditsAndAddsEntries() {
        val screen = openList(TrackerEntryListViewStandardV3::class.java, "max@demo.example", "trk-water")
        val yesterday = LocalDate.now().minusDays(1)
        TestHost.await { texts(screen).contains("Yes") }

        // yesterday's Yes opens selected; No is saved and listed
        tapRow(screen, "Yes")
        var d = dialog<TrackerEntryDetailYesNoDialogV3>(screen)
        TestHost.await { d.findViewById<RadioButton>(R.id.radioButtonYes).isChecked }
        d.findViewById<View>(R.id.radioButtonNo).performClick()
        assertTrue(d.findViewById<View>(R.id.btnSave).isEnabled)
        d.findViewById<View>(R.id.btnSave).performClick()
        TestHost.await { values("trk-water", yesterday) == listOf("No") }
        // The list has to show the new value and no longer the old one, so the row was replaced
        // rather than added.
        TestHost.await { texts(screen).contains("No") && !texts(screen).contains("Yes") }

        // a new entry starts with nothing chosen and is dated today
        TestHost.await { screen.supportFragmentManager.fragments.none { it is DialogFragment } }
        screen.findViewById<View>(R.id.btnAdd).performClick()
        d = dialog<TrackerEntryDetailYesNoDialogV3>(screen)
        // The dialog wires up its radio buttons after it shows; a click before that could land on
        // a button that has no listener yet.
        TestHost.await { d.findViewById<View>(R.id.radioButtonYes).hasOnClickListeners() }
        assertFalse(d.findViewById<RadioButton>(R.id.radioButtonYes).isChecked)
        // A new entry has no choice made, so Save stays off until one is picked.
        assertFalse(d.findViewById<View>(R.id.btnSave).isEnabled)
        d.findViewById<View>(R.id.radioButtonYes).performClick()
        d.findViewById<View>(R.id.btnSave).performClick()
        TestHost.await { values("trk-water", LocalDate.now()) == listOf("Yes") }
        TestHost.await { texts(screen).containsAll(listOf("Yes", "No")) }
    }

    @Test
    fun v3MeasurementDialogEditsAnEntryWithinTheTrackersRange() {
        val screen = openList(TrackerEntryListViewStandardV3::class.java, "max@demo.example", "trk-waist")
        TestHost.await { texts(screen).contains("34") }
        tapRow(screen, "34")
        val d = dialog<TrackerEntryDetailMeasurementDialogV3>(screen)
        val field = d.findViewById<TextView>(R.id.txtMeasurement1)
        TestHost.await { field.text.toString() == "34" }
        // This tracker takes a single value, so the second measurement field is hidden.
        assertEquals(View.GONE, d.findViewById<View>(R.id.txtMeasurementLayout2).visibility)

        // outside the tracker's 10 to 80: its message, and no save
        field.text = "90"
        assertEquals("Enter 10 to 80 inches", d.findViewById<TextInputLayout>(R.id.txtMeasurementLayout1).error.toString())
        assertFalse(d.findViewById<View>(R.id.btnSave).isEnabled)
        field.text = "35.5"
        assertEquals(null, d.findViewById<TextInputLayout>(R.id.txtMeasurementLayout1).error)
        assertTrue(d.findViewById<View>(R.id.btnSave).isEnabled)
        d.findViewById<View>(R.id.btnSave).performClick()
        TestHost.await { values("trk-waist", LocalDate.now().minusDays(1)) == listOf("35.5") }
        TestHost.await { texts(screen).contains("35.5") }
    }

    @Test
    fun v3FitnessListFromAReminderTapRecordsAndEditsTheDaysEntry() {
        // The session is needed before the notification is tapped, because the landing screen
        // loads the challenge from the server.
        signIn("max@demo.example")
        val today = LocalDate.now()
        // EntryDate is formatted as month/day/year without leading zeros.
        push(
            "NotificationType" to "ChallengeTrackingReminder", "ChallengeTitle" to "Waist check", "TrackerDisplayName" to "Waist",
            "ChallengeId" to "Activity-Id-waist", "OwnerId" to "entity-1", "EntryDate" to today.format(DateTimeFormatter.ofPattern("M/d/yyyy")),
            "TrackerType" to "Measurement",
        )
        val nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // The notification's content intent is a PendingIntent; Robolectric's shadow exposes the
        // intent it wraps, which is copied and used to start the landing screen as a tap would.
        val tap = Intent(shadowOf(shadowOf(nm).allNotifications.single().contentIntent).savedIntent)
        val landing = Robolectric.buildActivity(NotificationLandingActivity::class.java, tap).setup().get()

        // the challenge page opens, then its one tracker's history (a measurement tracker uses the fitness list)
        val started = mutableListOf<Intent>()
        TestHost.await {
            // Every intent started since the last poll is drained until none is left and added to
            // the list, so the challenge page and the tracker list are both kept.
            generateSequence { shadowOf(landing).nextStartedActivity }.forEach { started += it }
            started.any { it.component!!.className == TrackerEntryListViewFitnessV3::class.java.name }
        }
        val screen = Robolectric.buildActivity(TrackerEntryListViewFitnessV3::class.java, started.last()).setup().get()
        // single fails unless yesterday holds exactly one value; waiting for that value on screen
        // shows that the list has loaded.
        val before = values("trk-waist", today.minusDays(1)).single()
        TestHost.await { texts(screen).contains(before) }

        // the reminder's day opens a new entry's dialog; its value is saved and listed
        var d = dialog<TrackerEntryDetailMeasurementDialogV3>(screen)
        assertEquals(today.format(DateTimeFormatter.ofPattern("MMMM d, yyyy")), d.findViewById<TextView>(R.id.txtDatePicker).text.toString())
        d.findViewById<TextView>(R.id.txtMeasurement1).text = "36"
        d.findViewById<View>(R.id.btnSave).performClick()
        TestHost.await { values("trk-waist", today) == listOf("36") }
        TestHost.await { texts(screen).contains("36") }

        // the day's row opens that entry, which is edited
        tapRow(screen, "36")
        d = dialog<TrackerEntryDetailMeasurementDialogV3>(screen)
        TestHost.await { d.findViewById<TextView>(R.id.txtMeasurement1).text.toString() == "36" }
        d.findViewById<TextView>(R.id.txtMeasurement1).text = "35.5"
        d.findViewById<View>(R.id.btnSave).performClick()
        TestHost.await { values("trk-waist", today) == listOf("35.5") }
        TestHost.await { texts(screen).contains("35.5") }
    }

    /** The tracker definition's ranges hold in the V3 counter and fitness dialogs: the message shows and save stays off. */
    @Test
    fun v3DialogsRefuseValuesOutsideTheTrackersRange() {
        // It sets a value outside the range and expects the message with Save disabled, then sets
        // the range's end value and expects the error cleared with Save enabled. For example,
        // 200001 is refused while 100000 is accepted, so the upper end is inclusive.
        fun refuses(d: android.app.Dialog, field: Int, layout: Int, outside: String, end: String, message: String) {
            d.findViewById<TextView>(field).text = outside
            assertEquals(message, d.findViewById<TextInputLayout>(layout).error.toString())
            assertFalse(d.findViewById<View>(R.id.btnSave).isEnabled)
            d.findViewById<TextView>(field).text = end
            assertEquals(null, d.findViewById<TextInputLayout>(layout).error)
            assertTrue(d.findViewById<View>(R.id.btnSave).isEnabled)
        }
        val counter = openList(TrackerEntryListViewStandardV3::class.java)
        TestHost.await { texts(counter).any { it.startsWith("12500") } }
        counter.findViewById<View>(R.id.btnAdd).performClick()
        refuses(dialog<TrackerEntryDetailCounterDialogV3>(counter), R.id.txtCountValue, R.id.txtCountValueLayout, "200001", "100000", "Enter 0 to 100000 steps")

        // A second list is opened in the same test; openList signs in again before building it.
        val fitness = openList(TrackerEntryListViewFitnessV3::class.java, trackerId = "trk-fitness")
        TestHost.await { texts(fitness).any { it.startsWith("320") } }
        fitness.findViewById<View>(R.id.btnAdd).performClick()
        refuses(dialog<TrackerEntryDetailFitnessDialogV3>(fitness), R.id.txtDuration, R.id.txtDurationLayout, "601", "600", "Enter 1 to 600 minutes")
    }

    @Test
    fun v3DevicesEntryOpensNoDialog() {
        // This account's list holds one entry from a device and one entered by the member.
        val screen = openList(TrackerEntryListViewStandardV3::class.java, "ana@demo.example")
        TestHost.await { texts(screen).any { it.startsWith("9800") } && texts(screen).any { it.startsWith("11200") } }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(value: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { v -> StartApp.visibleTexts(v).any { it.startsWith(value) } }

        // the device's entry only says why
        row("9800").performClick()
        // The device entry's tap shows a message on screen and adds no dialog fragment.
        TestHost.await { texts(screen).contains("Can't edit. Source is: Device") }
        assertTrue(screen.supportFragmentManager.fragments.none { it is DialogFragment })
        // the member's own entry opens
        row("11200").performClick()
        TestHost.await { screen.supportFragmentManager.fragments.any { it is TrackerEntryDetailCounterDialogV3 } }
    }
}
