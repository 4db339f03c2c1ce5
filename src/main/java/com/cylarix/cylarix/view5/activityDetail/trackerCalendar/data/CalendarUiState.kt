package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data

import com.cylarix.cylarix.network3.SimpleCountTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleYesNoTrackerEntry
import java.time.LocalDate
import java.time.YearMonth

/**
 * A ui state with the information about this month.
 * The information about month includes the year, month, and a list of [CalendarUiState.Date]
 * objects that represents each individual date.
 */
data class CalendarUiState(
        val yearMonth: YearMonth,
        val dates: List<Date>
){
    /**
     * A date with information to show in the UI
     * [date] gives the [LocalDate] information
     * [isToday] is a boolean indicating whether a [date] is today's date
     */
    data class Date(
        val date: LocalDate,
        val dayOfMonth: String,
        val display: DateDisplayEnum,
        val isToday:Boolean,
        val yesNoEntry: SimpleYesNoTrackerEntry?,
        val countEntries: ArrayList<SimpleCountTrackerEntry>?,
        val fitnessEntries: ArrayList<SimpleFitnessTrackerEntry>?
    ) {
        companion object {
            /**
             * Placeholder with Hide status and no entries. LocalDate.now() runs once when the
             * companion is first loaded, so its date does not advance afterwards.
             */
            val Empty = Date(LocalDate.now(), "", DateDisplayEnum.Hide, false, null, null, null)
        }
    }
}
