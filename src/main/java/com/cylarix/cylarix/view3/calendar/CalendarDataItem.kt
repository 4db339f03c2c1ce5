/*
 * Wraps a CalendarDay with a year/month/day key that identifies it during list diffing.
 */
package com.cylarix.cylarix.view3.calendar

import com.cylarix.cylarix.view1.calendar.CalendarDay

data class CalendarDataItem (val item: CalendarDay) {
    val key: String = item.year.toString() + "/" + item.month.toString() +"/" + item.day.toString()
    val calendarDay: CalendarDay = item
}
