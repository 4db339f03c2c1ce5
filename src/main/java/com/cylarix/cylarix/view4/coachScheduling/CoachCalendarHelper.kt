package com.cylarix.cylarix.view4.coachScheduling

import com.cylarix.cylarix.network2.CoachingAvailableTimesResponse
import com.cylarix.cylarix.view4.DateTimeUtil
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters
import timber.log.Timber

object CoachCalendarHelper {
    data class FlattenedSessions(
        val days: HashMap<LocalDate, ArrayList<FlattenedSession>> = HashMap()
    )

    data class FlattenedSession(
        val date: LocalDateTime,
        val serverDate: String,
        val coaches: List<String>
    )

    data class GetSundayResult(
        val firstSunday: LocalDate,
        val defaultDate: LocalDate?
    )

    fun getData(uiStateSunday: LocalDate?, sessions: CoachingAvailableTimesResponse?, findDefaultDay: Boolean): CoachCalendarHelperResult {
        val flattenedSessions = getFlattenedSessions(sessions)

        var defaultDate: LocalDate?
        val firstSunday = if (findDefaultDay && sessions != null) {
            val getFirstSundayResult = getFirstSunday(findDefaultDay, flattenedSessions)
            defaultDate = getFirstSundayResult.defaultDate
            getFirstSundayResult.firstSunday
        } else {
            defaultDate = null
            uiStateSunday ?: getFirstSunday(false, flattenedSessions).firstSunday
        }

        /**
         * This assumes firstSunday really is a Sunday, so each next() lands one to six days later
         * and the seven days are consecutive. uiStateSunday is not checked for this.
         */
        val firstMonday = firstSunday.with(TemporalAdjusters.next(DayOfWeek.MONDAY))
        val firstTuesday = firstSunday.with(TemporalAdjusters.next(DayOfWeek.TUESDAY))
        val firstWednesday = firstSunday.with(TemporalAdjusters.next(DayOfWeek.WEDNESDAY))
        val firstThursday = firstSunday.with(TemporalAdjusters.next(DayOfWeek.THURSDAY))
        val firstFriday = firstSunday.with(TemporalAdjusters.next(DayOfWeek.FRIDAY))
        val firstSaturday = firstSunday.with(TemporalAdjusters.next(DayOfWeek.SATURDAY))

        val getSundaySessions = getSessions(firstSunday, sessions, flattenedSessions)
        val sundayData = DayPickerDayData(
            firstSunday,
            "SUN",
            firstSunday.dayOfMonth.toString(),
            isDayEnabled(firstSunday, flattenedSessions),
            sessions = getSundaySessions
        )

        val getMondaySessions = getSessions(firstMonday, sessions, flattenedSessions)
        val mondayData = DayPickerDayData(
            firstMonday,
            "MON",
            firstMonday.dayOfMonth.toString(),
            isDayEnabled(firstMonday, flattenedSessions),
            sessions = getMondaySessions
        )

        val getTuesdaySessions = getSessions(firstTuesday, sessions, flattenedSessions)
        val tuesdayData = DayPickerDayData(
            firstTuesday,
            "TUE",
            firstTuesday.dayOfMonth.toString(),
            isDayEnabled(firstTuesday, flattenedSessions),
            sessions = getTuesdaySessions
        )

        val getWednesdaySessions = getSessions(firstWednesday, sessions, flattenedSessions)
        val wednesdayData = DayPickerDayData(
            firstWednesday,
            "WED",
            firstWednesday.dayOfMonth.toString(),
            isDayEnabled(firstWednesday, flattenedSessions),
            sessions = getWednesdaySessions
        )

        val getThursdaySessions = getSessions(firstThursday, sessions, flattenedSessions)
        val thursdayData = DayPickerDayData(
            firstThursday,
            "THU",
            firstThursday.dayOfMonth.toString(),
            isDayEnabled(firstThursday, flattenedSessions),
            sessions = getThursdaySessions
        )

        val getFridaySessions = getSessions(firstFriday, sessions, flattenedSessions)
        val fridayData = DayPickerDayData(
            firstFriday,
            "FRI",
            firstFriday.dayOfMonth.toString(),
            isDayEnabled(firstFriday, flattenedSessions),
            sessions = getFridaySessions
        )

        val getSaturdaySessions = getSessions(firstSaturday, sessions, flattenedSessions)
        val saturdayData = DayPickerDayData(
            firstSaturday,
            "SAT",
            firstSaturday.dayOfMonth.toString(),
            isDayEnabled(firstSaturday, flattenedSessions),
            sessions = getSaturdaySessions
        )

        /**
         * This is non-null only when findDefaultDay is set, sessions is non-null and some day
         * qualified. It holds the chosen day, which may be a weekday.
         */
        return CoachCalendarHelperResult(
            defaultSelectedDay = defaultDate,
            sunday = sundayData,
            monday = mondayData,
            tuesday = tuesdayData,
            wednesday = wednesdayData,
            thursday = thursdayData,
            friday = fridayData,
            saturday = saturdayData,
        )
    }

    fun getFlattenedSessions(sessions: CoachingAvailableTimesResponse?): FlattenedSessions {
        val result = FlattenedSessions()

        if (sessions == null) return result

        // Add all days to list even if they have no sessions
        sessions.data.forEach {
            val localDate = DateTimeUtil.serverDateToLocalDateTime(it.date).toLocalDate()
            // Seeding every parent date first keeps days without sessions as keys with empty
            // lists. getFirstSundayWithData relies on this when it finds Saturdays.
            result.days[localDate] = ArrayList()
        }

        sessions.data.forEach { parentCoachingAvailability ->
            val availableTimesHashMap = parentCoachingAvailability.availableTimes

            // If there is no coaching availability, then there is no flattened session map
            if (availableTimesHashMap.isNullOrEmpty()) return@forEach

            // Convert Data to FlattenedSession
            availableTimesHashMap.forEach { (serverDate, coaches) ->
                val localDate = DateTimeUtil.serverDateToLocalDateTime(serverDate)
                // If the date doesn't exist, create it
                if (!result.days.containsKey(localDate.toLocalDate())) {
                    // A timestamp can fall on a calendar date other than its parent entry's date,
                    // so that date may not be seeded yet.
                    result.days[localDate.toLocalDate()] = ArrayList()
                }

                // There should already be an empty entry for each date in the result map, so get it
                val day = result.days[localDate.toLocalDate()]!!
                // Duplicate timestamps across parent entries are all added, and nothing removes
                // them here.
                day.add(FlattenedSession(localDate, serverDate, coaches))
            }
        }
        return result
    }

    fun isDayEnabled(localDate: LocalDate, flattenedSessions: FlattenedSessions): Boolean {
        // The current day is never bookable, even when it has sessions.
        if (localDate == LocalDate.now()) return false

        // If the date is in the past, then it should be disabled
        if (localDate.isBefore(LocalDate.now())) return false

        // If it doesn't exist, then it shouldn't be enabled
        if (!flattenedSessions.days.containsKey(localDate)) return false

        // If there is no list of sessions then it should not be enabled
        val sessions = flattenedSessions.days[localDate] ?: return false

        // If the list of sessions for the day is not empty, then it should be enabled
        return sessions.isNotEmpty()
    }

    /**
     * Gets the relevant Sunday to show on the top of the calendar. Falls back to the Sunday
     * on or before the current day when availability isn't considered or can't be used.
     */
    private fun getFirstSunday(shouldFetchDefaultDate: Boolean, flattenedSessions: FlattenedSessions): GetSundayResult {
        return try {
            if (!shouldFetchDefaultDate) {
                getFirstSundayIgnoreData()
            } else {
                getFirstSundayWithData(flattenedSessions)
            }
        } catch (e: Exception) {
            // Any failure while scanning the data falls back to the current week with no default
            // date.
            getFirstSundayIgnoreData()
        }
    }

    /**
     * If data / availability isn't considered, then get the default starting Sunday.
     */
    private fun getFirstSundayIgnoreData(): GetSundayResult {
        val today = LocalDate.now()
        // TemporalAdjusters.previous never returns the same day, so without this check a Sunday
        // would jump back a full week.
        if (today.dayOfWeek == DayOfWeek.SUNDAY) return GetSundayResult(firstSunday = today, defaultDate = null)
        // If the day isn't Sunday, then just get the Sunday before the current day
        val previousSunday = today.with(TemporalAdjusters.previous(DayOfWeek.SUNDAY))
        return GetSundayResult(firstSunday = previousSunday, defaultDate = null)
    }

    /**
     * If data is to be considered, then get the default starting Sunday and the default date.
     */
    private fun getFirstSundayWithData(flattenedSessions: FlattenedSessions): GetSundayResult {
        // All Saturdays present in the map, whether or not they have sessions
        val saturdays = ArrayList<LocalDate>()
        flattenedSessions.days.keys.forEach {
            if (it.dayOfWeek == DayOfWeek.SATURDAY) saturdays.add(it)
        }

        val firstSaturdaysWithData = ArrayList<LocalDate>()

        flattenedSessions.days.keys.forEach {
            val sessions = flattenedSessions.days[it]
            if (!sessions.isNullOrEmpty() && isDayEnabled(it, flattenedSessions)) {
                if (it.dayOfWeek == DayOfWeek.SATURDAY) firstSaturdaysWithData.add(it)
                else {
                    // A weekday with sessions counts only when the Saturday after it is also a key
                    // in the map, so a weekday in a week whose Saturday is missing from the data
                    // is skipped. Despite the list name, the entries are not all Saturdays.
                    val nextSaturday = it.with(TemporalAdjusters.next(DayOfWeek.SATURDAY))
                    if (saturdays.contains(nextSaturday)) firstSaturdaysWithData.add(it)
                }
            }
        }

        // When no day qualifies, the current week is shown and the default date is null.
        if (firstSaturdaysWithData.isEmpty()) return getFirstSundayIgnoreData()

        // The earliest qualifying day is used whether or not it is a Saturday. For example, if
        // Tuesday has sessions and that week's Saturday is a key, Tuesday becomes the default date
        // and the week starts on the Sunday two days before it.
        val firstDaySaturdayWithData = firstSaturdaysWithData.sorted()[0]
        // If the day is a Sunday, no need to change anything
        val firstSunday = if (firstDaySaturdayWithData.dayOfWeek == DayOfWeek.SUNDAY) {
            firstDaySaturdayWithData
        } else {
            // previous() is strictly before, so a Saturday maps back six days and a Monday maps
            // back one.
            firstDaySaturdayWithData.with(TemporalAdjusters.previous(DayOfWeek.SUNDAY))
        }

        return GetSundayResult(firstSunday = firstSunday, defaultDate = firstDaySaturdayWithData)
    }

    private fun getSessions(date: LocalDate, availableTimes: CoachingAvailableTimesResponse?, flattenedSessions: FlattenedSessions): List<CoachingSession> {
        return try {
            if (availableTimes == null) emptyList()
            else if (!flattenedSessions.days.containsKey(date)) emptyList()
            else {
                // The map lists are in server order, so sorting here puts the day's sessions in
                // time order.
                flattenedSessions.days[date]!!.map { flattenedSession ->
                    CoachingSession(
                        flattenedSession.serverDate,
                        flattenedSession.date,
                        flattenedSession.coaches
                    )
                }.sortedBy { it.localDateTime }
            }
        } catch (e: Exception) {
            // Any failure is logged and shows the day as having no sessions instead of failing the
            // whole week.
            Timber.d("Error: ${e.message}")
            emptyList()
        }
    }
}
