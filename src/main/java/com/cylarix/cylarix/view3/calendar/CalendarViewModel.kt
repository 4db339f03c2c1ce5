/*
 * Loads a month of calendar data (events, coaching sessions and tracker entries), along with
 * tracker stubs, the participant scheduling flag, the auth result and week data, on the IO scope,
 * then posts each result to LiveData from the UI scope. getData records the requested month first
 * and then starts four independent loads. Before storing their lists, the two month loads check
 * that month under the view model's lock, so a reply for an older month is dropped. Both month
 * loads rebuild the days from the shared lists. Week data is fetched separately and published only
 * once both of its requests have returned.
 */
package com.cylarix.cylarix.view3.calendar

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.CalendarTrackerEntryDate
import com.cylarix.cylarix.network2.CalendarTrackerResponse2
import com.cylarix.cylarix.network2.CalenderAPIRefactorCoachingSession
import com.cylarix.cylarix.network2.CalenderAPIRefactorEvent
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view1.calendar.CalendarDay
import com.cylarix.cylarix.view1.calendar.CalendarDayGenerator
import com.cylarix.cylarix.view3.BaseViewModel

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import timber.log.Timber

class CalendarViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val authenticateV3Repository: AuthenticateV3Repository,
    private val trackerStubRepository: TrackerStubRepository
) : BaseViewModel(application) {

    /**
     * These shared lists are replaced whole, never mutated, by the month loads while holding the
     * lock, and getDays reads them under the same lock.
     */
    var _Events = ArrayList<CalenderAPIRefactorEvent>()
    var _CoachingSessions = ArrayList<CalenderAPIRefactorCoachingSession>()
    var _TrackerEntries = ArrayList<CalendarTrackerEntryDate>()

    /**
     * Holds the first day of the most recently requested month. getData writes it without the
     * lock, and the loaders compare against it, so only the newest request's replies are kept.
     */
    @Volatile
    private var requestedMonth: LocalDate? = null

    var authResult = MutableLiveData<AuthenticateV3Result>()
    /**
     * Starts with a default instance so observers receive a value before any load finishes.
     */
    var calendarActivityUIData = MutableLiveData<CalendarActivityUIData?>(
        CalendarActivityUIData()
    )
    var days = MutableLiveData<ArrayList<CalendarDay>?>()
    var trackerStubList = MutableLiveData<ArrayList<TrackerStub>?>()
    var isParticipantScheduled = MutableLiveData<Boolean?>()
    var calendarWeekData = MutableLiveData<CalendarWeekData?>()

    fun getData(date: LocalDate) {
        // For example, a date on the 17th becomes the 1st of the same month, which is the value
        // the loaders compare their own first-of-month against.
        requestedMonth = date.withDayOfMonth(1)
        // Each launch catches its own exceptions, so one failed request does not stop the other
        // three.
        ioScope.launch { _getCalendarEventsAndCoachingSessions(date) }
        ioScope.launch { _getTrackerEntries(date) }
        ioScope.launch { _getTrackerStubList() }
        ioScope.launch { _isParticipantScheduled() }
    }


    fun getTrackerStubList() {
        ioScope.launch { _getTrackerStubList() }
    }

    /**
     * On failure the error goes to the helper and the log, and the LiveData keeps its previous
     * value.
     */
    suspend fun _getTrackerStubList() {
        try {
            val trackerStubList = trackerStubRepository.getTrackerStubs()
            uiScope.launch {
                this@CalendarViewModel.trackerStubList.value = trackerStubList as ArrayList<TrackerStub>
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: ${e.localizedMessage}")
        }
    }


    private suspend fun _getCalendarEventsAndCoachingSessions(date: LocalDate) {
        try {
            val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            // The combined events and sessions request takes only the month's first day, formatted
            // as yyyy-MM-dd.
            val startDate = date.withDayOfMonth(1).format(dateTimeFormatter)

            val json =
                cylaRixServiceKotlin.getCalendarEventsAndCoachingSessions(startDate)

            synchronized(this) {
                // Returning here leaves the whole function, so a reply for a month that is no
                // longer requested neither stores its lists nor updates the UI.
                if (date.withDayOfMonth(1) != requestedMonth) return
                _Events = json.data.events
                _CoachingSessions = json.data.coachingSessions
            }

            // The days are built when the value is set, so the last load's value holds both loads' lists.
            uiScope.launch {
                calendarActivityUIData.value = CalendarActivityUIData(
                    days = getDays(date.year, date.monthValue),
                    trackerEntries = _TrackerEntries,
                    events = _Events,
                    coachingSessions = _CoachingSessions
                )
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting events: ${e.localizedMessage}")
        }
    }

    /**
     * Uses the same monitor as the loaders' synchronized blocks, so the days are never built while
     * the lists are being swapped.
     */
    @Synchronized
    private fun getDays(year: Int, month: Int): ArrayList<CalendarDay> {
        val days = CalendarDayGenerator.getDays(
            year,
            month,
            _Events,
            _TrackerEntries,
            _CoachingSessions
        )

        return days
    }

    private suspend fun _getTrackerEntries(startDate: LocalDate) {
        try {
            val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val firstOfMonth = startDate.withDayOfMonth(1)
            // The length accounts for leap years.
            val numberOfDaysInMonth = startDate.lengthOfMonth()
            // For a 30-day month this is day 30, so the request spans the first and last days of
            // the month.
            val lastOfMonth = startDate.withDayOfMonth(numberOfDaysInMonth)
            val firstDate = firstOfMonth.format(dateTimeFormatter)
            val lastDate = lastOfMonth.format(dateTimeFormatter)

            val json =
                cylaRixServiceKotlin.getTrackerEntries(firstDate, lastDate)

            synchronized(this) {
                // Uses the same stale-month check as the events load, so older tracker replies are
                // discarded.
                if (firstOfMonth != requestedMonth) return
                _TrackerEntries = json.data
            }

            uiScope.launch {
                calendarActivityUIData.value = CalendarActivityUIData(
                    days = getDays(startDate.year, startDate.monthValue),
                    trackerEntries = _TrackerEntries,
                    events = _Events,
                    coachingSessions = _CoachingSessions
                )
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting trackers: ${e.localizedMessage}")
        }
    }

    private suspend fun _isParticipantScheduled() {
        try {
            val result =
                authenticateV3Repository.getAuthenticateResult()

            uiScope.launch {
                // A null anywhere in the chain posts null rather than false.
                isParticipantScheduled.value = result?.data?.entity?.isParticipantSchedulingEnabled
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting coach enabled toggle: ${e.localizedMessage}")
        }
    }

    fun getAuthResult() {
        ioScope.launch { _getAuthResult() }
    }


    private suspend fun _getAuthResult() {
        try {
            val result =
                authenticateV3Repository.getAuthenticateResult()
            // A null result is not posted, so observers keep whatever value they last saw.
            if (result != null) {
                uiScope.launch {
                    authResult.value = result
                }
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting auth results: ${e.localizedMessage}")
        }
    }

    fun getWeekData(apiStartDateString: String, apiEndDateString: String) {
        ioScope.launch { _getWeekData(apiStartDateString, apiEndDateString) }
    }

    private suspend fun _getWeekData(apiStartDateString: String, apiEndDateString: String) {
        try {
            // Both requests start before either is awaited, so they run concurrently. An exception
            // from either await lands in the catch, and nothing is published.
            val trackerEntires = GlobalScope.async {
                    cylaRixServiceKotlin.getTrackerEntries(apiStartDateString, apiEndDateString)
            }

            val events = GlobalScope.async {
                    // The events request uses only the week's start string, not the end.
                    cylaRixServiceKotlin.getCalendarEventsAndCoachingSessions(apiStartDateString)
            }

            val entries = trackerEntires.await()
            val eventsResponse = events.await()

            uiScope.launch {
                calendarWeekData.value = CalendarWeekData(
                    trackers = entries,
                    events = eventsResponse.data.events
                )
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting events: ${e.localizedMessage}")
        }

    }


    /**
     * Pairs the raw tracker response with the event list only, with no coaching sessions. The
     * CalendarWeekData constructed in _getWeekData is posted to calendarWeekData.
     */
    data class CalendarWeekData(
        val trackers: CalendarTrackerResponse2,
        var events: ArrayList<CalenderAPIRefactorEvent>
    )
}
