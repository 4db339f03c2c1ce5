package com.cylarix.cylarix

import android.content.Intent
import android.view.View
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.calendar.CalendarDay
import com.cylarix.cylarix.view3.calendar.CalendarActivity
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

    @Test
    fun showsTrackerEntriesAndEventSessionsByDay() {
        TestHost.signIn("omar@demo.example")
        // The old screens keep the login result too, as the login's background sign-in stores it.
        val email = SecurePreferencesKotlin.email
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<AuthenticateV3Repository>().login(AuthenticateV3Body(
                email, "Android", "", SecurePreferencesKotlin.getPasswordHash(), SecurePreferencesKotlin.getTrustDeviceIds(email)
            ))
        }
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CalendarActivity::class.java, Intent(app, CalendarActivity::class.java))
            .setup().get()

        /** The calendar's cell for [date], moving month by month as the member would, once [ready] holds for it. */
        fun day(date: LocalDate, ready: (CalendarDay) -> Boolean): CalendarDay {
            val months = YearMonth.from(activity.displayDate).until(YearMonth.from(date), ChronoUnit.MONTHS).toInt()
            repeat(Math.abs(months)) { activity.findViewById<View>(if (months < 0) R.id.btnPrevious else R.id.btnNext).performClick() }
            lateinit var cell: CalendarDay
            TestHost.await {
                val days = activity.viewModel.calendarActivityUIData.value?.days.orEmpty()
                days.firstOrNull { it.month == date.month && it.day == date.dayOfMonth }?.also { cell = it }?.let(ready) == true
            }
            return cell
        }

        val yesterday = day(LocalDate.now().minusDays(1)) { it.trackerEntries.isNotEmpty() }
        assertEquals(setOf("Steps", "Workout"), yesterday.trackerEntries.map { it.trackerName }.toSet())
        assertEquals(320, yesterday.calories)

        val session = day(LocalDate.now().plusDays(7)) { it.events.isNotEmpty() }.events.single()
        assertEquals("Nutrition workshop", session.title)
        assertEquals("12:00-13:00", session.time)
    }
}
