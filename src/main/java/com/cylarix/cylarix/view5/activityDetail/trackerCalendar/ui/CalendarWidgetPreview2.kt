/*
 * Holds a YearMonth callback that returns at once and changes no state.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import java.time.YearMonth

val CalendarWidgetPreview2 : (YearMonth) -> Unit = {}
