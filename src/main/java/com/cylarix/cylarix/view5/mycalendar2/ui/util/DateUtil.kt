package com.cylarix.cylarix.view5.mycalendar2.ui.util

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.util.Locale

/**
 * The days shown for this month in whole weeks, Monday first: from the Monday on or before the 1st
 * to the Sunday on or after the last day, so leading and trailing days of the next months are
 * included.
 */
fun YearMonth.getDayOfMonthStartingFromMonday(): List<LocalDate> {
    val first = atDay(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
    val last = atEndOfMonth().with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
    return generateSequence(first) { it.plusDays(1) }.takeWhile { !it.isAfter(last) }.toList()
}

/**
 * Month name and year, for example "March 2024".
 */
fun getDisplayName(yearMonth: YearMonth): String {
    return yearMonth.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + yearMonth.year
}
