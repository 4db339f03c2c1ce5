/*
 * Turns one month, a challenge window and a list of tracker entries into the day cells of a
 * calendar grid. getDates walks the dates from getDayOfMonthStartingFromMonday, attaches the first
 * entry that falls on the same day, then picks a display state for each cell.
 */
package com.cylarix.cylarix.view5.mycalendar2.data

import com.cylarix.cylarix.network3.SimpleTrackerEntry
import com.cylarix.cylarix.view5.mycalendar2.ui.util.getDayOfMonthStartingFromMonday
import java.time.LocalDate
import java.time.YearMonth

object CalendarDataSource {


    fun getDates(
        yearMonth: YearMonth ,
        challengeStartDate: LocalDate,
        challengeEndDate : LocalDate,
        trackerEntries: ArrayList<SimpleTrackerEntry>?
    ): List<CalendarUiState.Date> {
        return yearMonth.getDayOfMonthStartingFromMonday().map {
            var display = DateDisplayEnum.Normal
            var entry : SimpleTrackerEntry? = null
            var hasData = false
            if (trackerEntries != null){
                for (item in trackerEntries){
                    // A match needs the same year, month and day. The first match wins and any
                    // later duplicates are ignored. A null list leaves every cell without data.
                    if (it.year == item.date.year && it.monthValue == item.date.monthValue && item.date.dayOfMonth == it.dayOfMonth){
                        hasData = true
                        entry = item
                        break
                    }
                }
            }
            // The checks run in this order, so a date after the end, before the start or after
            // today is Disabled even when an entry exists, and that entry stays attached. Only
            // dates inside the window and not in the future can become Data.
            if (it.isAfter(challengeEndDate)){
                display = DateDisplayEnum.Disabled
            }else if (it.isBefore(challengeStartDate)){
                display = DateDisplayEnum.Disabled
            }else if (it.isAfter(LocalDate.now())){
                display = DateDisplayEnum.Disabled
            }else if (hasData){
                display = DateDisplayEnum.Data
            }
            // Dates whose month differs from yearMonth get an empty label. The entry is passed by
            // position as the fifth argument.
            CalendarUiState.Date(
                date = it,
                dayOfMonth = if (it.monthValue == yearMonth.monthValue) it.dayOfMonth.toString() else "",
                display = display,
                isToday = it.isEqual(LocalDate.now()),
                entry
            )
        }


    }
}
