/*
 * Holds a CalendarUiState.Date handler that ignores its argument and returns immediately.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState

val ContentItemPreviewEndOnDateClick : (CalendarUiState.Date) -> Unit = {}
