/*
 * Models a coaching session: its raw date text, parsed date-time and coach names.
 */
package com.cylarix.cylarix.view4.coachScheduling

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class CoachingSession (
        val sessionDate: String,
        val localDateTime: LocalDateTime,
        val coaches: List<String> = emptyList()
){
    fun displayDate(): String {
             // Uses 12-hour time, so 14:05 shows as 2:05 PM in English locales.
             val formatter = DateTimeFormatter.ofPattern("h:mm a")
        return localDateTime.format(formatter)
    }
}
