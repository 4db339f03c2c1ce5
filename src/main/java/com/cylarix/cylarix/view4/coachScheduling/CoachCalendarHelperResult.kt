/*
 * Holds one week of day-picker data, one entry per weekday, plus an optional day to preselect;
 * getSessions maps a date back to that weekday's sessions.
 */
package com.cylarix.cylarix.view4.coachScheduling

import java.time.LocalDate

data class CoachCalendarHelperResult (
    val defaultSelectedDay: LocalDate?,
    val sunday: DayPickerDayData,
    val monday: DayPickerDayData,
    val tuesday: DayPickerDayData,
    val wednesday: DayPickerDayData,
    val thursday: DayPickerDayData,
    val friday: DayPickerDayData,
    val saturday: DayPickerDayData
){
    fun getSessions (localDate: LocalDate) : List<CoachingSession>? {
        // Branches are checked from Sunday to Saturday, so if two days share a date the earlier
        // wins; a date outside this week returns null.
        return when (localDate){
            sunday.localDate -> sunday.sessions
            monday.localDate -> monday.sessions
            tuesday.localDate -> tuesday.sessions
            wednesday.localDate -> wednesday.sessions
            thursday.localDate -> thursday.sessions
            friday.localDate -> friday.sessions
            saturday.localDate -> saturday.sessions
            else -> null
        }
    }
}
