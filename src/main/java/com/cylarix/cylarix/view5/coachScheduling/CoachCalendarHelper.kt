/*
 * Builds a seven-day Sunday-to-Saturday picker from the coaching availability the server returns.
 * getData first flattens the response into a map from local date to that day's times. It then
 * picks the week's Sunday from a saved value, the current week, or the week holding the earliest
 * bookable day, and builds one DayPickerDayData per day. The same flattened map goes to
 * isDayEnabled and getSessions for every day, so each day's enabled flag and session list agree.
 * The default date is set only when the week was chosen from the data.
 */
package com.cylarix.cylarix.view5.coachScheduling

import com.cylarix.cylarix.network2.CoachingAvailableTimesResponse
import com.cylarix.cylarix.view4.DateTimeUtil
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters
import timber.log.Timber

object CoachCalendarHelper {
    /**
     * Returns the week plus an optional default date. When findDefaultDay is false or there is no
     * response, the saved Sunday is reused if given, otherwise the current week's Sunday;
     * otherwise the week is chosen from the data. A null response still yields seven days, all
     * disabled with empty session lists, because the flattened map is empty.
     */
    fun getData(
        uiStateSunday: LocalDate?,
        sessions: CoachingAvailableTimesResponse?,
        findDefaultDay: Boolean,
    ): CoachCalendarHelperResult {
        // Built once and shared by every day below, so the response is converted only once per
        // call.
        val flattenedSessions =
            getFlattenedSessions(
                sessions,
            )
        var firstSundayResult: GetSundayResult?
        if (!findDefaultDay || sessions == null) {
            // Should always fill in the saved day
            firstSundayResult =
                if (uiStateSunday != null) {
                    GetSundayResult(
                        uiStateSunday,
                        null,
                    )
                } else {
                    getFirstSundayIgnoreData()
                }
        } else {
            // Falls back to the current week, with a null default date, when no day qualifies or
            // the search throws.
            firstSundayResult = getFirstSunday(findDefaultDay, flattenedSessions)
        }
        val sundayResult = firstSundayResult.firstSunday
        val defaultDate = firstSundayResult.defaultDate
        // These adjusters give the strictly following weekday, so from a Sunday, next(SATURDAY) is
        // six days later. The row runs Monday through Saturday in order only when the start date
        // is a Sunday.
        val monday = sundayResult.with(TemporalAdjusters.next((DayOfWeek.MONDAY)))
        val tuesday = sundayResult.with(TemporalAdjusters.next((DayOfWeek.TUESDAY)))
        val wednesday = sundayResult.with(TemporalAdjusters.next((DayOfWeek.WEDNESDAY)))
        val thursday = sundayResult.with(TemporalAdjusters.next((DayOfWeek.THURSDAY)))
        val friday = sundayResult.with(TemporalAdjusters.next((DayOfWeek.FRIDAY)))
        val saturday = sundayResult.with(TemporalAdjusters.next((DayOfWeek.SATURDAY)))

        // Only the day of month is shown, so a week crossing a month boundary reads, for example,
        // 30, 31, 1, 2.
        val sundayNum = sundayResult.dayOfMonth.toString()
        val mondayNum = monday.dayOfMonth.toString()
        val tuesdayNum = tuesday.dayOfMonth.toString()
        val wednesdayNum = wednesday.dayOfMonth.toString()
        val thursdayNum = thursday.dayOfMonth.toString()
        val fridayNum = friday.dayOfMonth.toString()
        val saturdayNum = saturday.dayOfMonth.toString()

        // Enabled and sessions are computed independently. A day today or in the past therefore
        // still lists its sessions but is disabled.
        val sundayData =
            DayPickerDayData(
                localDate = sundayResult,
                displayText = "SUN",
                displayNumber = sundayNum,
                enabled = isDayEnabled(sundayResult, flattenedSessions),
                sessions =
                    getSessions(
                        sundayResult,
                        sessions,
                        flattenedSessions,
                    ),
            )
        val mondayData =
            DayPickerDayData(
                localDate = monday,
                displayText = "MON",
                displayNumber = mondayNum,
                enabled = isDayEnabled(monday, flattenedSessions),
                sessions =
                    getSessions(
                        monday,
                        sessions,
                        flattenedSessions,
                    ),
            )
        val tuesdayData =
            DayPickerDayData(
                localDate = tuesday,
                displayText = "TUE",
                displayNumber = tuesdayNum,
                enabled = isDayEnabled(tuesday, flattenedSessions),
                sessions =
                    getSessions(
                        tuesday,
                        sessions,
                        flattenedSessions,
                    ),
            )
        val wednesdayData =
            DayPickerDayData(
                localDate = wednesday,
                displayText = "WED",
                displayNumber = wednesdayNum,
                enabled = isDayEnabled(wednesday, flattenedSessions),
                sessions =
                    getSessions(
                        wednesday,
                        sessions,
                        flattenedSessions,
                    ),
            )
        val thursdayData =
            DayPickerDayData(
                localDate = thursday,
                displayText = "THU",
                displayNumber = thursdayNum,
                enabled = isDayEnabled(thursday, flattenedSessions),
                sessions =
                    getSessions(
                        thursday,
                        sessions,
                        flattenedSessions,
                    ),
            )
        val fridayData =
            DayPickerDayData(
                localDate = friday,
                displayText = "FRI",
                displayNumber = fridayNum,
                enabled = isDayEnabled(friday, flattenedSessions),
                sessions =
                    getSessions(
                        friday,
                        sessions,
                        flattenedSessions,
                    ),
            )
        val saturdayData =
            DayPickerDayData(
                localDate = saturday,
                displayText = "SAT",
                displayNumber = saturdayNum,
                enabled = isDayEnabled(saturday, flattenedSessions),
                sessions =
                    getSessions(
                        saturday,
                        sessions,
                        flattenedSessions,
                    ),
            )
        // Passed positionally: the default date first, then Sunday through Saturday.
        return CoachCalendarHelperResult(
            defaultDate,
            sundayData,
            mondayData,
            tuesdayData,
            wednesdayData,
            thursdayData,
            fridayData,
            saturdayData,
        )
    }

    /**
     * A day is enabled only if it is strictly after today and is a key in the map with at least
     * one time. A key with an empty list, added for a day the server listed without times, stays
     * disabled. LocalDate.now() uses the system default zone.
     */
    fun isDayEnabled(
        localDate: LocalDate,
        flattenedSessions: FlattenedSessions,
    ): Boolean {
        if (localDate == LocalDate.now()) return false // Today is never enabled
        if (localDate.isBefore(LocalDate.now())) return false // Only future dates enabled
        if (!flattenedSessions.days.containsKey(localDate)) return false // Only days with coaching are enabled
        val entriesForDay = flattenedSessions.days[localDate]
        return entriesForDay?.isNotEmpty() ?: false
    }

    private fun getFirstSunday(
        findFirstAvailableDate: Boolean,
        sessionsData: FlattenedSessions,
    ): GetSundayResult {
        // Any exception while searching falls back to the current week with no default date.
        // getData calls this only with the flag true.
        try {
            if (!findFirstAvailableDate)
                {return getFirstSundayIgnoreData()}
            return getFirstSundayWithData(sessionsData)
        } catch (e: Exception) {
            return getFirstSundayIgnoreData()
        }
    }

    /**
     * Example: on a Wednesday this returns the Sunday three days earlier; on a Sunday it returns
     * today itself.
     */
    private fun getFirstSundayIgnoreData(): GetSundayResult {
        val today = LocalDate.now()
        if (today.dayOfWeek == DayOfWeek.SUNDAY) {
            return GetSundayResult(
                today,
                null,
            ) // Today is Sunday, return today's date
        } else {
            // Get the most recent Sunday (past Sunday)
            val previousSunday = today.with(TemporalAdjusters.previous(DayOfWeek.SUNDAY))
            return GetSundayResult(
                previousSunday,
                null,
            )
        }
    }

    /**
     * A day counts only if it has at least one time and the Saturday ending its week is a key in
     * the data, even one with an empty list. The earliest such day becomes the default date, and
     * its Sunday starts the week. Today and days in the past are excluded, as isDayEnabled does.
     */
    private fun getFirstSundayWithData(sessionsData: FlattenedSessions): GetSundayResult {
        // Get all saturdays present in the data
        val possibleSaturdays =
            arrayListOf<LocalDate>()
        // Saturdays are kept even with empty lists, since getFlattenedSessions adds a key for
        // every day the server lists.
        val rawSaturdays =
            sessionsData.days.keys.filter { it.dayOfWeek == DayOfWeek.SATURDAY }.toList()
        for (rawSaturday in rawSaturdays) {
            possibleSaturdays.add(rawSaturday)
        }

        // Get all days with any data
        val allDays = arrayListOf<LocalDate>()
        for (rawDate in sessionsData.days.keys) {
            // Skips empty days and any day isDayEnabled rejects, so only future bookable days are
            // candidates.
            if (sessionsData.days[rawDate].isNullOrEmpty() || !isDayEnabled(rawDate, sessionsData)) continue
            if (rawDate.dayOfWeek == DayOfWeek.SATURDAY) {
                allDays.add(rawDate) // Already a valid day
            } else {
                // For a Sunday this is six days later, the same week's Saturday, which matches the
                // week getData will show.
                val nextSat =
                    rawDate.with(TemporalAdjusters.next(DayOfWeek.SATURDAY))
                if (possibleSaturdays.contains(nextSat)) allDays.add(rawDate) // Week's Saturday is present
            }
        }
        if (allDays.isEmpty())
            {return getFirstSundayIgnoreData()} // Fall back to entirely no data

        // Sorting is needed because HashMap keys come back in no date order; the first element is
        // the earliest qualifying day.
        val firstDay = allDays.sorted()[0]
        val firstSunday =
            if (firstDay.dayOfWeek == DayOfWeek.SUNDAY) {
                firstDay
            } else {
                // Example: a qualifying Thursday gives the Sunday four days earlier, and that
                // Thursday becomes the default date.
                firstDay.with(TemporalAdjusters.previous(DayOfWeek.SUNDAY))
            }
        return GetSundayResult(
            firstSunday,
            firstDay,
        )
    }

    /**
     * Works in two passes. The first adds an empty list for every day in the response. The second
     * adds each available time under the local date of that time, creating the key if the time
     * falls on a date the first pass did not add. Times are appended without removing duplicates,
     * and a null response gives an empty map.
     */
    fun getFlattenedSessions(sessions: CoachingAvailableTimesResponse?): FlattenedSessions {
        val allSessionsByDate: FlattenedSessions = FlattenedSessions()
        if (sessions == null) return allSessionsByDate

        // Set all days even if no data
        for (sessionData in sessions.data) {
            val dateAdjusted =
                DateTimeUtil.serverDateToLocalDateTime(sessionData.date)
            allSessionsByDate.days[dateAdjusted.toLocalDate()] = arrayListOf()
        }

        for (activeDay in sessions.data) {
            // Fill in real data
            val availableTimes = activeDay.availableTimes
            if (availableTimes.isNullOrEmpty())
                {continue}
            for (session in availableTimes) {
                // Each entry's key is a server date string and its value the coach list. The
                // string is kept so it can be passed back as sessionDate.
                val dateAdjusted = DateTimeUtil.serverDateToLocalDateTime(session.key)
                if (!allSessionsByDate.days.containsKey(dateAdjusted.toLocalDate())) {
                    allSessionsByDate.days[dateAdjusted.toLocalDate()] = arrayListOf()
                }
                allSessionsByDate.days[dateAdjusted.toLocalDate()]!!.add(
                    FlattenedSession(
                        dateAdjusted,
                        session.key, session.value,
                    ),
                )
            }
        }
        return allSessionsByDate
    }

    /**
     * Returns the day's times as CoachingSession objects in ascending local time. It returns an
     * empty list when there is no response, when the date has no key, or when anything throws,
     * which is logged at debug level.
     */
    private fun getSessions(
        date: LocalDate,
        coachingAvailableTimesResponse: CoachingAvailableTimesResponse?,
        sessions: FlattenedSessions,
    ): List<CoachingSession> {
        return try {
            if (coachingAvailableTimesResponse == null ||
                !sessions.days.containsKey(date)
            ) {
                listOf()
            } else {
                sessions
                    .days[date]
                    ?.map {
                        return@map CoachingSession(
                            sessionDate = it.serverDate,
                            localDateTime = it.date,
                            coaches = it.coaches,
                        )
                    }!!
                    .sortedBy { it.localDateTime }
            }
        } catch (e: Exception) {
            Timber.d("Error: ${e.message}")
            listOf()
        }
    }

    /**
     * Mutable map from local date to the times on that date; getData builds one per call and
     * shares it with every day's checks.
     */
    data class FlattenedSessions(
        val days: HashMap<LocalDate, ArrayList<FlattenedSession>> = HashMap(),
    )

    /**
     * defaultDate is null unless the week was chosen from the data.
     */
    data class GetSundayResult(
        val firstSunday: LocalDate,
        val defaultDate: LocalDate?,
    )

    /**
     * date is the converted local time used for grouping and sorting; serverDate is the
     * unconverted string it came from.
     */
    data class FlattenedSession(
        val date: LocalDateTime,
        val serverDate: String,
        val coaches: List<String>,
    )
}
