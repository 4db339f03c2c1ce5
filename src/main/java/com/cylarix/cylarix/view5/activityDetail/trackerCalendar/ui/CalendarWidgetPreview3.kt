/*
 * Holds a date callback that accepts a CalendarUiState.Date and does nothing with it.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState

val CalendarWidgetPreview3 : (CalendarUiState.Date) -> Unit = {}
