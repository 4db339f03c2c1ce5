/*
 * Builds the cells of a month calendar grid from server events, tracker entry dates and coaching
 * sessions. getDays pads the list with blank cells so that day one lands in its weekday column,
 * then calls getDay once for each day of the month. getDay scans every input list in full for each
 * day and turns the matches into stubs. hasRegisteredSessions decides how event days without
 * registered sessions are shown.
 */
package com.cylarix.cylarix.view1.calendar

import com.cylarix.cylarix.network2.CalendarEventStub
import com.cylarix.cylarix.network2.CalendarSessionStub
import com.cylarix.cylarix.network2.CalendarTrackerEntryDate
import com.cylarix.cylarix.network2.CalenderAPIRefactorCoachingSession
import com.cylarix.cylarix.network2.CalenderAPIRefactorEvent
import com.cylarix.cylarix.view4.DateTimeUtil
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.format.DateTimeFormatter
import timber.log.Timber

class CalendarDayGenerator {
    companion object {
        fun getDays(year: Int, month: Int, events: List<CalenderAPIRefactorEvent>?, trackerEntryDates: ArrayList<CalendarTrackerEntryDate>?, upcomingSessions2: ArrayList<CalenderAPIRefactorCoachingSession>?): ArrayList<CalendarDay> {
            // Null inputs become empty lists, so a month with no data still yields one empty cell
            // per day.
            val eventCheck = events ?: java.util.ArrayList()
            val sessionCheck = upcomingSessions2 ?: java.util.ArrayList()
            val trackerEntryCheck = trackerEntryDates ?: java.util.ArrayList()

            val results = ArrayList<CalendarDay>()

            val firstDayOfMonth = LocalDate.of(year, month, 1)
            // length takes the leap flag, so February 2024 gives 29 days; with its Thursday start
            // that means 4 placeholders plus 29 cells, 33 in total.
            val monthSize = firstDayOfMonth.month.length(firstDayOfMonth.isLeapYear)

            // backfill empty beginning days
            backfillDays(results, firstDayOfMonth)

            // for each day do the events
            for (i in 1..monthSize) {
                results.add(getDay(year, firstDayOfMonth.month, i, eventCheck, trackerEntryCheck, sessionCheck))
            }

            return results
        }

        /**
         * Adds one placeholder per column before the first day, with Sunday as column zero: a
         * month starting on Wednesday gets three blanks, one starting on Sunday gets none. Each
         * placeholder has a null month and a day and year of zero.
         */
        fun backfillDays(results: ArrayList<CalendarDay>, first: LocalDate) {
            val dayCount: Int = when (first.dayOfWeek) {
                DayOfWeek.MONDAY -> { 1 }
                DayOfWeek.TUESDAY -> { 2 }
                DayOfWeek.WEDNESDAY -> { 3 }
                DayOfWeek.THURSDAY -> { 4 }
                DayOfWeek.FRIDAY -> { 5 }
                DayOfWeek.SATURDAY -> { 6 }
                DayOfWeek.SUNDAY -> { 0 }
            }

            for (i in 1..dayCount) {
                results.add(CalendarDay(null, 0, 0))
            }
        }

        /**
         * Builds one day's cell; every list is matched on month and day of month only, and the
         * year argument is only stored on the result.
         */
        fun getDay(year: Int, month: Month, day: Int, events: List<CalenderAPIRefactorEvent>, trackerEntries: ArrayList<CalendarTrackerEntryDate>, upcomingSessions2: ArrayList<CalenderAPIRefactorCoachingSession>): CalendarDay {
            var calorieCounterCalories : Int = 0
            val trackerStubsForDay : ArrayList<CalendarDayTrackerEntry> = ArrayList<CalendarDayTrackerEntry>()

            val pattern = "yyyy-MM-dd'T'HH:mm:ss"
            val formatter = DateTimeFormatter.ofPattern(pattern)

            val pattern2 = "yyyy-MM-dd"
            val formatter2 = DateTimeFormatter.ofPattern(pattern2)

            // add tracker entries
            for (trackerEntry in trackerEntries) {
                // Keeps the yyyy-MM-dd prefix, e.g. 2024-03-05T08:00:00 becomes 2024-03-05; a
                // parse failure here propagates to the caller, unlike in the event loop below.
                val onlyDate = trackerEntry.date.substring(0, 10)
                val ld = LocalDate.parse(onlyDate, formatter2)
                if (ld.dayOfMonth == day && ld.month == month) {
                    trackerEntry.combinedTrackers.forEach {
                        val combinedTrackerEntry = CalendarDayTrackerEntry.get(it!!)
                        trackerStubsForDay.add(combinedTrackerEntry)
                    }
                    // Assigned, not summed: if several entries fall on this day, the calories of
                    // the last one are kept.
                    calorieCounterCalories = trackerEntry.calories
                }
            }

            val eventStubs = ArrayList<CalendarEventStub>()

            // add events
            for (event in events) {
                // Computed once per event across all of its days, so registered sessions on one
                // day change how the event's other days are shown.
                val hasSessions = hasRegisteredSessions(event)

                for (eventDay in event.eventDays) {

                    try {
                        // The string must match the pattern exactly, with no fraction or zone; a
                        // failure is logged below and only this event day is skipped.
                        val ld = LocalDate.parse(eventDay.eventDay, formatter)

                        if (ld.monthValue == month.value && ld.dayOfMonth == day) {
                            // For Empty events.
                            if (eventDay.registeredSessions.isEmpty()) {
                                // If the event has registered seats, deviate from the proper order/hierarchy of things, and show this date anyway IF its completed
                                if(hasSessions) {
                                    // Example: an event with seats on one day shows its other,
                                    // empty days only when their status is exactly Completed, with
                                    // blank time and location.
                                    if (eventDay.status == "Completed") {
                                        eventStubs.add(CalendarEventStub(ld, event.title, "", "", event.id, false))
                                    }
                                    continue
                                }
                                // If it doesn't have any sessions, don't show it if its hidden
                                if (eventDay.status != "Hidden")
                                    // Events with no registered sessions on any day show every day
                                    // whose status is not Hidden.
                                    eventStubs.add(CalendarEventStub(ld, event.title, "", "", event.id, false))
                                continue
                            }

                            // For Event days with registered sessions
                            for (registeredSession in eventDay.registeredSessions) {
                                // One stub per registered session, flagged true, with the times
                                // joined by a bare hyphen, e.g. 9:00 and 10:00 give 9:00-10:00.
                                val time: String = registeredSession.startTime + "-" + registeredSession.endTime
                                eventStubs.add(CalendarEventStub(ld, event.title, time, registeredSession.locationName, event.id, true))
                            }

                        }
                    } catch(exception: Exception) {
                        Timber.d("Error: ${exception.message}")
                    }

                }
            }

            val upcomingSessionStubs = ArrayList<CalendarSessionStub>()

            // add sessions
            for (session in upcomingSessions2) {

                val timeFormatter = DateTimeFormatter.ofPattern("h:mm a")
                val startDateTime = DateTimeUtil.serverDateToLocalDateTime(session.startDate)
                val endDateTime = DateTimeUtil.serverDateToLocalDateTime(session.endDate)

                // Only the start date is matched, so a session that runs past midnight appears
                // only on its starting day.
                if (startDateTime.monthValue == month.value && startDateTime.dayOfMonth == day) {
                    val startTimeString : String = startDateTime.format(timeFormatter)
                    val endTimeString : String = endDateTime.format(timeFormatter)
                    // Twelve-hour form, e.g. 14:30 to 15:45 becomes 2:30 PM - 3:45 PM; the first
                    // stub field is left empty.
                    val resultString = "$startTimeString - $endTimeString"
                    upcomingSessionStubs.add(CalendarSessionStub("", resultString))
                }
            }

            return CalendarDay(month, day, year, eventStubs, trackerStubsForDay, upcomingSessionStubs, calorieCounterCalories)
        }

        /**
         * Returns true as soon as any day has at least one registered session; an event with no
         * days returns false.
         */
        fun hasRegisteredSessions(event: CalenderAPIRefactorEvent) : Boolean {
            for(eventDay in event.eventDays){
                val hasRegisteredSeats = eventDay.registeredSessions.isNotEmpty()
                if(hasRegisteredSeats)
                    return true
            }
            return false
        }
    }
}
