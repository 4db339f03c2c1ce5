/*
 * A private singleton function that accepts a CalendarUiState.Date, ignores it and returns Unit
 * without doing anything.
 */
package com.cylarix.cylarix.view5.activityDetail

import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState

private object ProgressTabPreviewLambda3 : Function1<CalendarUiState.Date, Unit> {
    override fun invoke(it: CalendarUiState.Date) {
    }
}
