/*
 * Backs the coach scheduling screens with one Compose state object that holds session types,
 * coaches per session type, available times, the booking result, a loading flag and the last
 * error. Each public method launches a coroutine in viewModelScope that calls a private suspend
 * counterpart. That counterpart calls the service, maps the reply, and replaces data.value with a
 * new CoachViewModelData built from the current one. On an exception it passes the error to
 * ViewModelErrorHelper and stores it in the state. Nothing cancels an earlier job, so overlapping
 * calls write in the order they finish.
 */
package com.cylarix.cylarix.view4.coachScheduling

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.BookSessionBody
import com.cylarix.cylarix.network2.CoachingAvailableTimesBody
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view4.DateTimeUtil
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.launch

class CoachViewModel(
    application: Application,
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl
) :
    BaseViewModel(application) {

    /**
     * isLoading starts true because init begins the first fetch at once; every later write in this
     * class sets it false.
     */
    val data: MutableState<CoachViewModelData> = mutableStateOf(
        CoachViewModelData(
            sessionTypes = null,
            sessions = null,
            isLoading = true,
            error = null
        )
    )

    init {
        getSessionTypes()
    }

    private fun getSessionTypes() {
        viewModelScope.launch {
            _getSessionTypes()
        }
    }

    private suspend fun _getSessionTypes() {
        try {
            val sessionTypes = cylaRixServiceKotlin.getCoachingSessionTypes()

            // Renames the service fields for the UI: type becomes title and sessionLength becomes
            // minutes.
            val sessionTypeObjects = sessionTypes.data.map {
                SessionType(
                    id = it.id,
                    title = it.type,
                    description = it.description,
                    minutes = it.sessionLength
                )
            }

            data.value = CoachViewModelData(
                sessionTypes = sessionTypeObjects,
                sessions = null,
                isLoading = false,
                error = null
            )

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            // Session types are cleared on failure, so the screen sees both an error and no list.
            data.value = CoachViewModelData(
                null,
                sessions = null,
                isLoading = false,
                error = e
            )
        }
    }

    fun getCoaches(sessionTypeId: String) {
        viewModelScope.launch {
            _getCoaches(sessionTypeId)
        }
    }

    private suspend fun _getCoaches(sessionTypeId: String) {
        try {

            val coaches = cylaRixServiceKotlin.getAssignedCoachesForSessionType(sessionTypeId)

            // The name is first and last name joined by a space, and the list is sorted on its
            // lowercase form, so "anna Lee" comes before "Ben Ray".
            val coachesDataObjects = coaches.data.map {
                CoachData(
                    id = it.userId,
                    image = it.profileImageUrl,
                    name = it.firstName + " " + it.lastName
                )
            }.sortedBy { it.name.lowercase() }

            // Caches this session type's coaches in the map held by the current state, replacing
            // any earlier entry for the same id; the new instance below reuses that same map.
            data.value.coaches[sessionTypeId] = coachesDataObjects

            // Sessions are passed positionally as null, which clears available times loaded for an
            // earlier selection.
            data.value = CoachViewModelData(
                sessionTypes = data.value.sessionTypes,
                coaches = data.value.coaches,
                null,
                isLoading = false,
                error = null
            )

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            // A failure keeps the loaded session types and coaches.
            data.value = CoachViewModelData(
                sessionTypes = data.value.sessionTypes,
                coaches = data.value.coaches,
                sessions = null,
                isLoading = false,
                error = e
            )
        }
    }

    fun getAvailableTimes(
        IANA: String,
        coaches: List<String>,
        startDate: LocalDate,
        endDate: LocalDate,
        sessionLength: Int
    ) {
        viewModelScope.launch {
            _getAvailableTimes(
                IANA = IANA,
                coaches = coaches,
                startDate = startDate,
                endDate = endDate,
                sessionLength = sessionLength
            )
        }
    }

    private suspend fun _getAvailableTimes(
        IANA: String,
        coaches: List<String>,
        startDate: LocalDate,
        endDate: LocalDate,
        sessionLength: Int
    ) {
        try {

            // Widen the requested range by three days on each side
            val startDateTime = startDate.minusDays(3).atStartOfDay()
            // With a startDate of the 10th and an endDate of the 12th, the request runs from the
            // 7th at 00:00 to the 15th at 00:00. The last day is excluded because the end is the
            // start of its day.
            val endDateTime = endDate.plusDays(3).atStartOfDay()

            val startDateStr = DateTimeUtil.LocalDateTimeToServerString(startDateTime)
            val endDateStr = DateTimeUtil.LocalDateTimeToServerString(endDateTime)

            val body = CoachingAvailableTimesBody(
                IANA = IANA,
                coaches = coaches,
                startDate = startDateStr,
                endDate = endDateStr,
                sessionLength = sessionLength
            )

            // The reply is stored unmapped as sessions.
            val availableTimes = cylaRixServiceKotlin.getAvailableCoachingTimesForDateRange(
                body
            )
            data.value = CoachViewModelData(
                sessionTypes = data.value.sessionTypes,
                coaches = data.value.coaches,
                sessions = availableTimes,
                isLoading = false,
                error = null
            )


        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            // Unlike a coach failure, this drops the loaded session types and leaves coaches to
            // the constructor default.
            data.value = CoachViewModelData(
                null,
                sessions = null,
                isLoading = false,
                error = e
            )
        }
    }

    /**
     * A null coach books with any coach; a non-null value is the id of a specific coach.
     */
    fun bookCoachingSession(sessionType: String, sessionDate: String, coach: String?) {
        viewModelScope.launch {
            // Clears bookingResponse before the request, so observers cannot act on the result of
            // an earlier booking.
            data.value = CoachViewModelData(
                sessionTypes = data.value.sessionTypes,
                coaches = data.value.coaches,
                sessions = data.value.sessions,
                bookingResponse = null,
                isLoading = false,
                error = null
            )
            _bookCoachingSession(sessionType, sessionDate, coach)
        }
    }

    private suspend fun _bookCoachingSession(
        sessionType: String,
        sessionDate: String,
        coach: String?
    ) {

        // This runs before the try block, so an exception from parsing sessionDate is not caught
        // here and leaves data unchanged.
        val sessionZonedDateTime = DateTimeUtil.serverDateToZonedDateTime(sessionDate)
        // Turns the enum name into a capitalised word, for example MONDAY becomes "Monday".
        val dayOfWeek = sessionZonedDateTime.dayOfWeek.toString().lowercase().capitalize()

        try {

            // With no coach the body carries an empty coach id with "AnyCoach"; otherwise it
            // carries the id with "SpecificCoach".
            val userId = if (coach != null) coach else ""
            val coachType = if (coach != null) "SpecificCoach" else "AnyCoach"

            // Uses the device's default zone id, such as "Europe/Berlin", not a caller-supplied
            // zone as getAvailableTimes does.
            val timeZone = ZoneId.systemDefault().toString()
            val body = BookSessionBody(
                coach = userId,
                sessionDate = sessionDate,
                dayOfWeek = dayOfWeek,
                sessionType = sessionType,
                bookingType = coachType,
                IANA = timeZone
            )

            val success = cylaRixServiceKotlin.bookCoachingSession(body)

            data.value = CoachViewModelData(
                sessionTypes = data.value.sessionTypes,
                coaches = data.value.coaches,
                sessions = data.value.sessions,
                bookingResponse = success,
                isLoading = false,
                error = null
            )


        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            // Keeps the loaded lists on failure; bookingResponse is left to the constructor
            // default.
            data.value = CoachViewModelData(
                sessionTypes = data.value.sessionTypes,
                coaches = data.value.coaches,
                sessions = data.value.sessions,
                isLoading = false,
                error = e
            )
        }
    }

}
