/*
 * Checks the old month calendar and the screens it leads to, against the data behind the test
 * host: tracker entries and calories on a past day, an event session a week ahead, the week view
 * leading to the program detail, the coaching button, the header layout, and the challenge picker
 * surviving recreation. Every test signs in and runs the V3 login through the repository before
 * building CalendarActivity. Data arrives asynchronously, so each check first waits with
 * TestHost.await on the view model or the adapter's list. Rows are created and bound by hand
 * through tap rather than taken from the list's layout.
 */
package com.cylarix.cylarix

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.calendar.CalendarDay
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import com.cylarix.cylarix.view1.program.ProgramDetailArgs
import com.cylarix.cylarix.view3.calendar.CalendarActivity
import com.cylarix.cylarix.view3.calendar.CalendarAdaptor2
import com.cylarix.cylarix.view3.calendar.CalendarChallengeDialog
import com.cylarix.cylarix.view3.calendar.CalendarWeekActivity
import com.cylarix.cylarix.view3.calendar.CalendarWeekAdapter
import com.cylarix.cylarix.view3.calendar.CalendarWeekDataItem
import com.cylarix.cylarix.view4.coachScheduling.CoachSchedulingActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import org.parceler.Parcels
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The old calendar shows the member's tracker entries, calories and registered event sessions on their days. */
@RunWith(RobolectricTestRunner::class)
class MyCalendarTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    /**
     * The V3 login runs on the IO dispatcher, and runBlocking makes it finish before the activity
     * is built, so the stored login result already exists when the calendar starts.
     */
    private fun openCalendar(): CalendarActivity {
        TestHost.signIn("omar@demo.example")
        // The old screens keep the login result too, as the login's background sign-in stores it.
        val email = SecurePreferencesKotlin.email
        runBlocking(Dispatchers.IO) {
            // The body reuses what signIn stored: the email, its password hash and the trusted
            // device ids kept for that email.
            GlobalContext.get().get<AuthenticateV3Repository>().login(AuthenticateV3Body(
                email, "Android", "", SecurePreferencesKotlin.getPasswordHash(), SecurePreferencesKotlin.getTrustDeviceIds(email)
            ))
        }
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(CalendarActivity::class.java, Intent(app, CalendarActivity::class.java)).setup().get()
    }

    @Test
    fun showsTrackerEntriesAndEventSessionsByDay() {
        val activity = openCalendar()

        /** The calendar's cell for [date], moving month by month as the member would, once [ready] holds for it. */
        fun day(date: LocalDate, ready: (CalendarDay) -> Boolean): CalendarDay {
            // The signed number of months from the shown month to the target: if March is shown, a
            // May target gives 2 and two taps on next, while a January target gives -2 and two
            // taps on previous.
            val months = YearMonth.from(activity.displayDate).until(YearMonth.from(date), ChronoUnit.MONTHS).toInt()
            repeat(Math.abs(months)) { activity.findViewById<View>(if (months < 0) R.id.btnPrevious else R.id.btnNext).performClick() }
            lateinit var cell: CalendarDay
            // Polls until a cell with the target's month and day of month (the year is not
            // compared) is present and passes ready. The cell is captured inside the condition, so
            // the one returned is the one that passed.
            TestHost.await {
                val days = activity.viewModel.calendarActivityUIData.value?.days.orEmpty()
                days.firstOrNull { it.month == date.month && it.day == date.dayOfMonth }?.also { cell = it }?.let(ready) == true
            }
            return cell
        }

        // Yesterday can lie in the previous month, in which case day() first taps previous once.
        val yesterday = day(LocalDate.now().minusDays(1)) { it.trackerEntries.isNotEmpty() }
        assertEquals(setOf("Steps", "Workout"), yesterday.trackerEntries.map { it.trackerName }.toSet())
        // The day's calories must be exactly 320.
        assertEquals(320, yesterday.calories)

        // single() fails if the day a week ahead has no event or more than one.
        val session = day(LocalDate.now().plusDays(7)) { it.events.isNotEmpty() }.events.single()
        assertEquals("Nutrition workshop", session.title)
        assertEquals("12:00-13:00", session.time)
    }

    /** A tap on a day opens its week; a tap on the week's event opens the event's challenge. */
    @Test
    fun weekViewOpensTheEventsChallenge() {
        val calendar = openCalendar()
        val date = LocalDate.now().plusDays(7)
        // Seven days ahead crosses at most one month boundary, so one tap on next is always
        // enough.
        if (YearMonth.from(date) != YearMonth.from(calendar.displayDate)) calendar.findViewById<View>(R.id.btnNext).performClick()
        val days = calendar.calendarAdaptor!!
        // Waits until the adapter's submitted list holds that day with an event, since the list is
        // filled asynchronously.
        TestHost.await { days.currentList.any { it.calendarDay.month == date.month && it.calendarDay.day == date.dayOfMonth && it.calendarDay.events.isNotEmpty() } }
        // tap() only creates and binds a holder for that row without attaching it to the
        // RecyclerView, so the click below goes through the listener the adapter set while
        // binding.
        val dayCell = tap(calendar.findViewById(R.id.recyclerViewCalendar), days) {
            it.calendarDay.month == date.month && it.calendarDay.day == date.dayOfMonth
        } as CalendarAdaptor2.ViewHolder
        dayCell.binding.linearLayoutDay.performClick()
        // The day click must have started the week screen from the calendar.
        val weekIntent = shadowOf(calendar).nextStartedActivity
        assertEquals(CalendarWeekActivity::class.java.name, weekIntent.component!!.className)

        val week = Robolectric.buildActivity(CalendarWeekActivity::class.java, weekIntent).setup().get()
        // Rows are waited for only after the week screen has both its login result and its week
        // data.
        TestHost.await { week.authenticateV3Result != null && week.viewModel.calendarWeekData.value != null }
        val weekList = week.findViewById<RecyclerView>(R.id.recyclerViewCalendar)
        val rows = weekList.adapter as CalendarWeekAdapter
        TestHost.await { rows.currentList.any { it is CalendarWeekDataItem.CalendarWeekEventItem } }
        // Picks the first event row; its name must match the session the month view showed.
        val eventRow = tap(weekList, rows) { it is CalendarWeekDataItem.CalendarWeekEventItem } as CalendarWeekAdapter.EventViewHolder
        assertEquals("Nutrition workshop", eventRow.binding.txtEventName.text.toString())
        eventRow.binding.linearLayoutRootEvent.performClick()

        // The detail screen is started asynchronously. peekNextStartedActivity does not consume
        // the intent, so it is polled until the start appears, and nextStartedActivity then takes
        // it.
        TestHost.await { shadowOf(week).peekNextStartedActivity() != null }
        val detail = shadowOf(week).nextStartedActivity
        assertEquals(ProgramDetailActivity::class.java.name, detail.component!!.className)
        // The extras carry a Parceler-wrapped ProgramDetailArgs, unwrapped here to check the id
        // and name of the event's program.
        val args = Parcels.unwrap<ProgramDetailArgs>(detail.getParcelableExtra(ProgramDetailActivity.EXTRA_PROGRAM_ARGS))
        assertEquals("Activity-Id-workshop", args.id)
        assertEquals("Nutrition workshop", args.programName)
    }

    /** With coach scheduling on for the member's entity, the calendar's coaching button opens the scheduler. */
    @Test
    fun coachingButtonOpensScheduling() {
        val calendar = openCalendar()
        // The button is found by its visible label; the wait covers the time before the label
        // shows.
        val label = calendar.getString(R.string.coaching_book_a_session)
        TestHost.await { StartApp.visibleTexts(calendar.window.decorView).contains(label) }
        clickText(calendar.window.decorView, label)
        assertEquals(CoachSchedulingActivity::class.java.name, shadowOf(calendar).nextStartedActivity.component!!.className)
    }

    /** The month's title sits on top, above a header of the weekdays from Sunday, above the days. */
    @Test
    fun monthTitleSitsAboveTheWeekdayHeaderAndTheDays() {
        val calendar = openCalendar()
        val title = calendar.findViewById<View>(R.id.txtMonthYear)
        // Waits until the title shows text before any positions are measured.
        TestHost.await { StartApp.visibleTexts(title).isNotEmpty() }
        val root = calendar.window.decorView
        assertEquals(listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"),
            StartApp.visibleTexts(root).filter { it.length == 3 && it in "SunMonTueWedThuFriSat" })
        // Y coordinate of the view inside the window; a smaller value is higher on screen.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // findViewsWithText matches any text containing Sun, ignoring case, so single() also fails
        // when some other view's text contains it.
        val sunday = ArrayList<View>().also { root.findViewsWithText(it, "Sun", View.FIND_VIEWS_WITH_TEXT) }.single()
        assertTrue(top(title) < top(sunday) && top(sunday) < top(calendar.findViewById(R.id.recyclerViewCalendar)))
    }

    /** The challenge picker, rebuilt from the screen's saved state as after a rotation, still lists its entries. */
    @Test
    fun challengePickerKeepsItsEntriesAcrossRecreation() {
        val calendar = openCalendar()
        val all = calendar.getString(R.string.calendar_all_trackers)
        // True only when exactly one CalendarChallengeDialog is attached and its dialog window
        // shows the all-trackers label; no dialog, or several, give false.
        fun listsAll(screen: CalendarActivity) = screen.supportFragmentManager.fragments.filterIsInstance<CalendarChallengeDialog>()
            .singleOrNull()?.dialog?.let { StartApp.visibleTexts(it.window!!.decorView).contains(all) } == true
        calendar.showChallengePickerPopup()
        TestHost.await { listsAll(calendar) }
        // Saves the instance state through instrumentation, as the system would before a rotation.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(calendar, it) }
        // A new instance built from the same intent with that bundle. The fragment manager
        // restores the dialog fragment, so its entries must come back without the popup being
        // shown again.
        val rotated = Robolectric.buildActivity(CalendarActivity::class.java, calendar.intent).setup(state).get()
        TestHost.await { listsAll(rotated) }
    }

    /** The row the adapter makes and binds for the first item matching [which], as the list shows it. */
    private fun <T> tap(list: RecyclerView, adapter: ListAdapter<T, RecyclerView.ViewHolder>, which: (T) -> Boolean): RecyclerView.ViewHolder {
        // indexOfFirst returns -1 when nothing matches, so callers wait for a match in currentList
        // before calling.
        val position = adapter.currentList.indexOfFirst(which)
        // Creating and binding directly gives a holder for any position, including rows the list
        // has not laid out.
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
    }
}
