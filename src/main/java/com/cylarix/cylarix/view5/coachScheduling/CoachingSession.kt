/*
 * One session slot: its date string, exact local date-time and coach strings, empty by default.
 */
package com.cylarix.cylarix.view5.coachScheduling

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class CoachingSession(
	val sessionDate: String,
	val localDateTime: LocalDateTime,
	val coaches: List<String> = listOf()
) {
	/**
	 * Formats only the time in 12-hour form, so 14:05 becomes "2:05 PM" in an English locale.
	 */
	fun displayDate(): String {
		return localDateTime.format(DateTimeFormatter.ofPattern("h:mm a"))
	}
}
