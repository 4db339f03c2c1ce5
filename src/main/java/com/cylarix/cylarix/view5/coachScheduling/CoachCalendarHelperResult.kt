/*
 * Holds one week of day-picker data, Sunday through Saturday, plus an optional day to select
 * first; getSessions maps a date back to that day's sessions.
 */
package com.cylarix.cylarix.view5.coachScheduling

import java.time.LocalDate

data class CoachCalendarHelperResult(
	val defaultSelectedDay: LocalDate?,
	val sunday: DayPickerDayData,
	val monday: DayPickerDayData,
	val tuesday: DayPickerDayData,
	val wednesday: DayPickerDayData,
	val thursday: DayPickerDayData,
	val friday: DayPickerDayData,
	val saturday: DayPickerDayData
) {
	/**
	 * Checks the date against each weekday's localDate in order, Sunday first, so if two days
	 * share a date the earlier one wins; a date outside the week returns null.
	 */
	fun getSessions(localDate: LocalDate): List<CoachingSession>? {
		return when {
			localDate.equals(sunday.localDate) -> sunday.sessions
			localDate.equals(monday.localDate) -> monday.sessions
			localDate.equals(tuesday.localDate) -> tuesday.sessions
			localDate.equals(wednesday.localDate) -> wednesday.sessions
			localDate.equals(thursday.localDate) -> thursday.sessions
			localDate.equals(friday.localDate) -> friday.sessions
			localDate.equals(saturday.localDate) -> saturday.sessions
			else -> null
		}
	}
}
