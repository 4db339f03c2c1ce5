/*
 * Holds one calendar grid cell: a date with that day's event, tracker and session stubs and its
 * calorie total; placeholder cells have a null month.
 */
package com.cylarix.cylarix.view1.calendar

import com.cylarix.cylarix.network2.CalendarEventStub
import com.cylarix.cylarix.network2.CalendarSessionStub
import java.time.Month

class CalendarDay(val month: Month?, val day: Int, val year: Int, val events: ArrayList<CalendarEventStub> = java.util.ArrayList(), val trackerEntries: ArrayList<CalendarDayTrackerEntry> = java.util.ArrayList(), val sessions: ArrayList<CalendarSessionStub> = java.util.ArrayList(), val calories: Int = 0)
