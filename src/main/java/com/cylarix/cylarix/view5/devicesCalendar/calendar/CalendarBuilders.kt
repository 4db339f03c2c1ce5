/*
 * Builds the cell list for one month of a calendar grid from the dates that
 * getDayOfMonthStartingFromMonday returns for that month. Each cell keeps its date and flags
 * whether it is today. Cells whose month number differs from the given month get an empty day
 * label, so padding days show as blanks. buildCalendarDates picks a display state per cell from
 * today and a set of dates with data, while buildDisabledCalendarDates marks every cell Disabled.
 */
package com.cylarix.cylarix.view5.devicesCalendar.calendar

import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.DateDisplayEnum
import com.cylarix.cylarix.view5.mycalendar2.ui.util.getDayOfMonthStartingFromMonday
import java.time.LocalDate
import java.time.YearMonth

fun buildCalendarDates(
    month: YearMonth,
    today: LocalDate,
    datesWithData: Set<LocalDate>
): List<CalendarUiState.Date> {
    val dates = month.getDayOfMonthStartingFromMonday()

    return List(dates.size) { index ->
        val date = dates[index]
        // The caller passes a Set, so this membership check is a hash lookup for each cell.
        val hasData = date in datesWithData
        CalendarUiState.Date(
            date = date,
            dayOfMonth = if (date.monthValue == month.monthValue) date.dayOfMonth.toString() else "",
            display = when {
                // The order of these branches matters: a future date is Disabled even if it
                // appears in datesWithData, and only past or current dates can show Data.
                date.isAfter(today) -> DateDisplayEnum.Disabled
                hasData -> DateDisplayEnum.Data
                else -> DateDisplayEnum.Normal
            },
            isToday = date == today,
            null,
            null,
            null
        )
    }
}

fun buildDisabledCalendarDates(
    month: YearMonth,
    today: LocalDate
): List<CalendarUiState.Date> {
    val dates = month.getDayOfMonthStartingFromMonday()

    return List(dates.size) { index ->
        val date = dates[index]
        CalendarUiState.Date(
            date = date,
            dayOfMonth = if (date.monthValue == month.monthValue) date.dayOfMonth.toString() else "",
            display = DateDisplayEnum.Disabled,
            isToday = date == today,
            null,
            null,
            null
        )
    }
}
