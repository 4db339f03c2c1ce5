/*
 * Implements the date-taking function type as a private singleton whose invoke ignores every date
 * passed in.
 */
package com.cylarix.cylarix.view5.devicesCalendar.calendar

import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState

/**
 * Callback no-op padrão para preview.
 */
private object DeviceDataTabScreenPreviewCallback3 : (CalendarUiState.Date) -> Unit {
    override fun invoke(date: CalendarUiState.Date) = Unit
}
