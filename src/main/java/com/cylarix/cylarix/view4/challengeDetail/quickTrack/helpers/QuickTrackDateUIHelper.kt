/*
 * Builds the display state for a quick-track date header from a date, the program start date and a
 * tracker helper. getQuickTrackDateUIData formats the full date, asks the helper whether that date
 * has data, picks a friendly label and decides whether stepping back or forward is allowed. Every
 * comparison uses LocalDate.now() at call time, so the same input gives different results once the
 * day changes.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers

import com.cylarix.cylarix.network2.Tracker

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

object QuickTrackDateUIHelper {

    fun getQuickTrackDateUIData(
        date: LocalDate,
        programStartDate: LocalDate,
        tracker: Tracker?,
        trackerHelper: QuickTrackerHelper
    ): QuickTrackDateUIData {
        // Full month name, two-digit day and four-digit year; month names follow the default
        // locale.
        val fullDateDisplay = date.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy"))
        val hasTracked = trackerHelper.hasData(date)

        return QuickTrackDateUIData(
            friendlyDate = getFriendlyDate(date),
            fullDateDisplay = fullDateDisplay,
            clickPreviousEnabled = enablePreviousButton(date, programStartDate),
            clickNextEnabled = enableNextButton(date),
            hasTracked = hasTracked
        )
    }

    private fun getFriendlyDate(date: LocalDate): String {
        // Matching year and day-of-year means today; a date exactly one day back gives YESTERDAY;
        // any other date shows its upper-cased weekday name in the default locale.
        return if (date.year == LocalDate.now().year && date.dayOfYear == LocalDate.now().dayOfYear)
            "TODAY"
        else if (date == LocalDate.now().minusDays(1))
            "YESTERDAY"
        else
            date.dayOfWeek.getDisplayName(
                TextStyle.FULL, Locale.getDefault()
            ).uppercase(Locale.getDefault())
    }

    /**
     * The comparison is strict, so on the program start date itself, and on any earlier date,
     * previous is disabled.
     */
    fun enablePreviousButton(date: LocalDate, programStartDate: LocalDate): Boolean {
        return date.isAfter(programStartDate)
    }

    /**
     * Next is enabled only for dates before today, so today and future dates cannot step forward.
     */
    fun enableNextButton(date: LocalDate): Boolean {
        return date.isBefore(LocalDate.now())
    }
}
