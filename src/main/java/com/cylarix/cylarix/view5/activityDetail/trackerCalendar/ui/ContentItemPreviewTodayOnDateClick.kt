/*
 * Holds a date click handler that discards the clicked date and performs no action.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState

val ContentItemPreviewTodayOnDateClick : (CalendarUiState.Date) -> Unit = {}
