/*
 * Holds one calendar month and its day cells. Each cell carries its date, label, display state,
 * today flag and an optional tracker entry.
 */
package com.cylarix.cylarix.view5.mycalendar2.data

import com.cylarix.cylarix.network3.SimpleTrackerEntry
import java.time.LocalDate
import java.time.YearMonth

data class CalendarUiState(
    val yearMonth: YearMonth,
    val dates: List<Date>
) {

    data class Date(
        val date: LocalDate,
        val dayOfMonth: String,
        val display : DateDisplayEnum,
        val isToday: Boolean,
        val entry : SimpleTrackerEntry?
    ) {
        companion object {
            /**
             * Empty's date is fixed when the companion is first loaded, not on each use.
             */
            val Empty = Date(LocalDate.now(), "",  DateDisplayEnum.Hide, false, null)
        }
    }
}
