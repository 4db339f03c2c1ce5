/*
 * A labelled metric for display; its value is nullable, so callers must handle absence.
 */
package com.cylarix.cylarix.view5.devicesCalendar.calendar

data class MetricUi(
    val label: String,
    val value: String?,
)
