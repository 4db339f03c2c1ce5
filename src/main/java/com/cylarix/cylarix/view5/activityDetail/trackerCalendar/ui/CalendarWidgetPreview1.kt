/*
 * Holds a month callback with an empty body, so any YearMonth is ignored.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import java.time.YearMonth

val CalendarWidgetPreview1 : (YearMonth) -> Unit = {}
