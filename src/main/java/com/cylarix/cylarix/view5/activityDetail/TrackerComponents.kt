/*
 * Shows a challenge's tracker history as a month calendar inside a rounded, padded surface.
 * TrackerEntries keeps the displayed month in remembered state and builds that month's date cells
 * from the three tracker entry lists through CalendarDataSource. It passes those cells to
 * CalendarWidget, whose previous and next buttons shift the month by one. A tapped date is handed
 * to showBottomTrackerSheet.
 */
package com.cylarix.cylarix.view5.activityDetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cylarix.cylarix.network3.SimpleCountTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleYesNoTrackerEntry
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarDataSource
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui.CalendarWidget
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui.DateUtil

import java.time.LocalDate
import java.time.YearMonth
import java.util.ArrayList

import timber.log.Timber

@Composable
fun TrackerEntries(
    challengeStartDate: LocalDate,
    challengeEndDate: LocalDate,
    isGracePeriod: Boolean,
    yesNoTrackerEntries: ArrayList<SimpleYesNoTrackerEntry>,
    countTrackerEntries: ArrayList<SimpleCountTrackerEntry>,
    fitnessTrackerEntries: ArrayList<SimpleFitnessTrackerEntry>,
    showBottomTrackerSheet: (CalendarUiState.Date) -> Unit
){
    // Writes a debug log line each time this function recomposes.
    Timber.d("Hmmm")

    // Because of remember, the starting month is picked only on first composition, so later
    // changes to isGracePeriod or challengeEndDate do not reset it. For example, in the grace
    // period with the end date in March and today in April, March is shown first.
    val displayedMonth = remember { mutableStateOf(
        // If task is in grace period, the month shown first
        // is the one of the end date if not in same month as today
        // Otherwise the month of today

        if (isGracePeriod) {
            if (YearMonth.from(challengeEndDate) != YearMonth.from(LocalDate.now()))
                YearMonth.from(challengeEndDate)
            else
                YearMonth.now()
        }  else
            YearMonth.now()

    ) }

    val shape = RoundedCornerShape(28.dp)

    // Steps use YearMonth arithmetic, so going back from January gives December of the previous
    // year. Writing the state value triggers recomposition.
    val toPreviousMonth = { displayedMonth.value = displayedMonth.value.minusMonths(1)}
    val toNextMonth = { displayedMonth.value = displayedMonth.value.plusMonths(1)}

    Surface(
        shape = shape,
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
        ,
    ) {
        // This reads displayedMonth.value, so the dates are rebuilt after every month change.
        val monthDates = CalendarDataSource.getDates(displayedMonth.value, challengeStartDate, challengeEndDate, yesNoTrackerEntries,countTrackerEntries, fitnessTrackerEntries)

        // The widget's lower bound is the start month. Its upper bound is the earlier of the
        // current month and the end month: with today in June and the end in August the cap is
        // June, and with the end in March it is March.
        CalendarWidget(
            daysOfWeek = DateUtil.getDaysOfWeek(),
            yearMonth = displayedMonth.value,
            minYearMonth = YearMonth.from(challengeStartDate),
            maxYearMonth =
                    if (YearMonth.now().isBefore(YearMonth.from(challengeEndDate)))
                        YearMonth.now()
                    else
                        YearMonth.from(challengeEndDate),

            dates = monthDates,
            onPreviousMonthButtonClicked = { toPreviousMonth() },
            onNextMonthButtonClicked = { toNextMonth() },
            onDateClick = { showBottomTrackerSheet(it)
                          }
        )
    }
}
