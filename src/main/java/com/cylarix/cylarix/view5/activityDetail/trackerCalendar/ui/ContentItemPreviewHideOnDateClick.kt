/*
 * Holds a date click callback whose empty body leaves all state unchanged.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState

val ContentItemPreviewHideOnDateClick : (CalendarUiState.Date) -> Unit = {}
