/*
 * Holds a handler for date clicks that accepts any CalendarUiState.Date and does nothing.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState

val ContentItemPreviewNormalOnDateClick : (CalendarUiState.Date) -> Unit = {}
