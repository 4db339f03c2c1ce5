/*
 * Builds one flat list of rows for the seven days from startDate through startDate plus six. Each
 * day adds a date header and then its calorie, tracker, event and session rows, taken from
 * CalendarDayGenerator.getDay. generate and addDay both append to the shared results list and
 * never clear it, so a second generate call adds a second week to the same list.
 */
package com.cylarix.cylarix.view3.calendar

import com.cylarix.cylarix.network2.CalendarTrackerEntryDate
import com.cylarix.cylarix.network2.CalenderAPIRefactorCoachingSession
import com.cylarix.cylarix.network2.CalenderAPIRefactorEvent
import com.cylarix.cylarix.view1.calendar.CalendarDayGenerator
import java.time.LocalDate

class CalendarWeekAdaptorHelper(
    val startDate: LocalDate,
    val selectedDate: LocalDate,
    val events: List<CalenderAPIRefactorEvent>,
    val trackerEntries: ArrayList<CalendarTrackerEntryDate>,
    val sessions: ArrayList<CalenderAPIRefactorCoachingSession>,
) {
    var results: MutableList<CalendarWeekDataItem> = mutableListOf()
    var focusIndex = 0

    fun generate(): List<CalendarWeekDataItem> {
        addDay(startDate)

        for (i in 1..6) {
            addDay(startDate.plusDays(i.toLong()))
        }

        return results
    }

    fun addDay(date: LocalDate) {
        results.add(CalendarWeekDataItem.CalendarWeekDateItem(date))

        // The header index is size minus one, so this fires only when the header sits at index 5
        // or later; otherwise focusIndex keeps its value, initially 0. Example: a selected header
        // added at index 9 makes size 10, so focusIndex becomes 7, two rows above it.
        if(date == selectedDate && results.size > 5) {
            focusIndex = results.size - 3
        }

        val day = CalendarDayGenerator.getDay(
            date.year,
            date.month,
            date.dayOfMonth,
            events,
            trackerEntries,
            sessions
        )

        // A calorie row is added only for positive totals, so days with zero or negative calories
        // show none.
        if(day.calories > 0) {
            results.add(CalendarWeekDataItem.CalendarWeekCaloriesItem(date, day.calories))
        }
        day.trackerEntries.forEach {
            results.add(CalendarWeekDataItem.CalendarWeekTrackerItem(date,it))
        }

        day.events.forEach {
            results.add(CalendarWeekDataItem.CalendarWeekEventItem(date, it))
        }
        day.sessions.forEach {
            results.add(CalendarWeekDataItem.CalendarWeekSessionItem(date, it))
        }
    }
}
