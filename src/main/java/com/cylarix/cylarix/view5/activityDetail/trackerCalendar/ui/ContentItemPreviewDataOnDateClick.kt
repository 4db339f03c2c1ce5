/*
 * Holds a date click handler with an empty body, so clicks have no effect.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState

val ContentItemPreviewDataOnDateClick : (CalendarUiState.Date) -> Unit = {}
