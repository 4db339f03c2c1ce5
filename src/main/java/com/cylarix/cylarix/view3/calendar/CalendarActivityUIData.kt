/*
 * Carries the calendar screen's data as four mutable lists: days, tracker entries, events and
 * coaching sessions. Each defaults to a new empty list, so a fresh instance starts empty rather
 * than null.
 */
package com.cylarix.cylarix.view3.calendar

import com.cylarix.cylarix.network2.CalendarTrackerEntryDate
import com.cylarix.cylarix.network2.CalenderAPIRefactorCoachingSession
import com.cylarix.cylarix.network2.CalenderAPIRefactorEvent
import com.cylarix.cylarix.view1.calendar.CalendarDay

data class CalendarActivityUIData(
        var days: ArrayList<CalendarDay> = ArrayList(),
        var trackerEntries: ArrayList<CalendarTrackerEntryDate> = ArrayList(),
        var events: ArrayList<CalenderAPIRefactorEvent> = ArrayList(),
        var coachingSessions: ArrayList<CalenderAPIRefactorCoachingSession> = ArrayList()
)
