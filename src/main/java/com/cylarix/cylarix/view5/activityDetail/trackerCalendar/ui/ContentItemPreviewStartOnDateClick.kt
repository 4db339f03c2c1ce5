/*
 * Holds a CalendarUiState.Date callback with an empty body, so invoking it has no effect.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState

val ContentItemPreviewStartOnDateClick : (CalendarUiState.Date) -> Unit = {}
