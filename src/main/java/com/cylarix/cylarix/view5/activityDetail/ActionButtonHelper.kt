/*
 * Builds a calendar date entry for one chosen date, picked by TrackerUtilsService from the tracked
 * entry dates, a minimum date derived from the challenge start, and the challenge end.
 */
package com.cylarix.cylarix.view5.activityDetail

import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.TrackerUtilsService
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.DateDisplayEnum

import java.time.LocalDate
import java.util.ArrayList

object ActionButtonHelper {
    fun getStartDate(
        trackedEntryDates: ArrayList<LocalDate>,
        challengeStartDate: LocalDate,
        challengeEndDate: LocalDate
    ): CalendarUiState.Date {

        // The selection step receives this derived minimum in place of the raw challenge start
        // date.
        val minDate: LocalDate = TrackerUtilsService.calculatedMinDate(challengeStartDate)
        val selectedDate: LocalDate =
            TrackerUtilsService.getSelectedDate(trackedEntryDates, minDate, challengeEndDate)
        // The positional flag is true only when the selected date equals today's system-clock
        // date; the last three arguments are null.
        return CalendarUiState.Date(
            date = selectedDate,
            dayOfMonth = "Hmmmm",
            display = DateDisplayEnum.Hide,
            selectedDate == LocalDate.now(),
            null,
            null,
            null
        )
    }
}
