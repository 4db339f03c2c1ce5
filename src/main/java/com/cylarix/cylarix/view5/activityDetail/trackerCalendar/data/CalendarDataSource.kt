/*
 * Builds the per-day UI state for one tracker calendar month. CalendarDataSource.getDates walks
 * the dates from getDayOfMonthStartingFromMonday for the given YearMonth and matches each date
 * against the yes/no, count and fitness entry lists. It then picks a DateDisplayEnum from the
 * challenge window, the current date and whether any entries matched. The results are
 * CalendarUiState.Date values that carry the matched entries.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data

import com.cylarix.cylarix.network3.SimpleCountTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleYesNoTrackerEntry
import com.cylarix.cylarix.view5.mycalendar2.ui.util.getDayOfMonthStartingFromMonday
import java.time.LocalDate
import java.time.YearMonth
import timber.log.Timber

object CalendarDataSource {

    fun getDates(
        yearMonth: YearMonth,
        challengeStartDate: LocalDate,
        challengeEndDate: LocalDate,
        yesNoTrackerEntries: ArrayList<SimpleYesNoTrackerEntry>?,
        countTrackerEntries: ArrayList<SimpleCountTrackerEntry>?,
        fitnessTrackerEntries: ArrayList<SimpleFitnessTrackerEntry>?,
    ): List<CalendarUiState.Date> {
        Timber.d("Let's get data")

        // Each date maps to exactly one CalendarUiState.Date, so the output keeps the order and
        // length of the list that getDayOfMonthStartingFromMonday returns.
        return yearMonth.getDayOfMonthStartingFromMonday().map { date ->

            var hasData = false

            var yesNoTrackerEntry: SimpleYesNoTrackerEntry? = null
            var countTrackerEntriesSingleDay: ArrayList<SimpleCountTrackerEntry>? = null

            var fitnessTrackerEntriesSingleDay: ArrayList<SimpleFitnessTrackerEntry>? = null


            // When all three lists are null, the entries stay null and the day never shows Data.
            if (yesNoTrackerEntries == null && countTrackerEntries == null && fitnessTrackerEntries == null) {
                hasData = false
            } else {
                // Only the first yes/no entry on a date is kept, while count and fitness entries
                // keep every match.
                yesNoTrackerEntry = yesNoTrackerEntries?.find { entry ->
                    date.year == entry.date.year && date.monthValue == entry.date.monthValue && entry.date.dayOfMonth == date.dayOfMonth
                }

                // takeIf turns an empty match list into null, so a day with no count entries
                // carries null rather than an empty list.
                countTrackerEntriesSingleDay = countTrackerEntries?.filter { entry ->
                    entry.date.year == date.year && entry.date.monthValue == date.monthValue && entry.date.dayOfMonth == date.dayOfMonth
                }?.takeIf { it.isNotEmpty() }?.let { ArrayList(it) }

                fitnessTrackerEntriesSingleDay = fitnessTrackerEntries?.filter { entry ->
                    entry.date.year == date.year && entry.date.monthValue == date.monthValue && entry.date.dayOfMonth == date.dayOfMonth
                }?.takeIf { it.isNotEmpty() }?.let { ArrayList(it) }

                // A day has data only if at least one of the three lists matched it.
                hasData = yesNoTrackerEntry != null || countTrackerEntriesSingleDay != null || fitnessTrackerEntriesSingleDay != null
            }


            // Order matters: the disabled checks come first, so a date after the end date or in
            // the future shows Disabled even when it has entries.
            val dateDisplayStatus = when {
                // challenge end date
                date.isAfter(challengeEndDate) -> DateDisplayEnum.Disabled

                // challenge start date
                date.isBefore(challengeStartDate) -> DateDisplayEnum.Disabled

                // after current date
                date.isAfter(LocalDate.now()) -> DateDisplayEnum.Disabled

                // has data
                hasData -> DateDisplayEnum.Data

                // normal display
                else -> DateDisplayEnum.Normal

            }

            // dayOfMonth is blank when the date's month differs from yearMonth's month; with
            // yearMonth set to March, a listed February 28 gets "".
            CalendarUiState.Date(
                date = date,
                dayOfMonth = if (date.monthValue == yearMonth.monthValue) date.dayOfMonth.toString() else "",
                isToday = date.isEqual(LocalDate.now()),
                display = dateDisplayStatus,
                yesNoEntry = yesNoTrackerEntry,
                countEntries = countTrackerEntriesSingleDay,
                fitnessEntries = fitnessTrackerEntriesSingleDay
            )
        }
    }
}
