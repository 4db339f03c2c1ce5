/*
 * Holds one day-picker cell: its date, labels, enabled and selected flags, and any sessions that
 * day.
 */
package com.cylarix.cylarix.view4.coachScheduling

import java.time.LocalDate

data class DayPickerDayData (
    val localDate: LocalDate,
    val displayText: String,
    val displayNumber: String,
    val enabled:Boolean = true,
    val selected: Boolean = false,
    val sessions : List<CoachingSession>? = null ){

    fun isToday(): Boolean {
        // Reads the system clock in the default time zone.
        return LocalDate.now().equals(localDate,)
    }
}
