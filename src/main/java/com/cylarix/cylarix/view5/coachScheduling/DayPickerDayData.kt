/*
 * Describes one day cell in a day picker, with optional coaching sessions.
 */
package com.cylarix.cylarix.view5.coachScheduling

import java.time.LocalDate

data class DayPickerDayData(
    val localDate: LocalDate,
    val displayText: String,
    val displayNumber: String,
    val enabled: Boolean = true,
    val selected: Boolean = false,
    val sessions: List<CoachingSession>? = null
) {
    /**
     * Compares with the system clock's date on every read.
     */
    val isToday: Boolean
        get() {
            return LocalDate.now().equals(localDate)
        }
}
