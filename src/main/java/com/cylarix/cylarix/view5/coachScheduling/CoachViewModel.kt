/*
 * Drives a coaching-booking screen by calling the coaching service and publishing each outcome as
 * a single Compose state object. Construction loads session types, and the screen then requests
 * coaches for a chosen type, available times for a date range, and finally a booking. Each public
 * call launches a coroutine in viewModelScope that runs a private suspend worker. The worker
 * replaces data.value with a fresh CoachViewModelData that carries forward earlier results. On
 * failure, the worker passes the exception to ViewModelErrorHelper and stores it in the error
 * field.
 */
package com.cylarix.cylarix.view5.coachScheduling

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

class CoachViewModel(application: Application, val cylaRixServiceKotlin: CylaRixServiceKotlinImpl) : BaseViewModel(application) {

	/**
	 * Starts with isLoading true, so the screen shows loading until the session-type request in
	 * init either succeeds or fails.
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
			// Maps service records to SessionType, with the server's type becoming the title and
			// sessionLength becoming minutes.
			val sessions = cylaRixServiceKotlin.getCoachingSessionTypes().data.map { SessionType(id = it.id, title = it.type, description = it.description, minutes = it.sessionLength) }
			data.value = CoachViewModelData(sessionTypes = sessions, sessions = null, isLoading = false, error = null)
		} catch(e: Exception) {
			ViewModelErrorHelper.handleError(e)
			data.value = CoachViewModelData(isLoading = false, sessionTypes = null, sessions = null, error = e)
		}
	}


	fun getCoaches(sessionTypeId: String) {
		viewModelScope.launch {
			_getCoaches(sessionTypeId)
		}
	}

	private suspend fun _getCoaches(sessionTypeId: String) {
		try {
			val response = cylaRixServiceKotlin.getAssignedCoachesForSessionType(sessionTypeId).data
			// Sorts by lowercased full name so case does not affect order; "amy Z" ("amy z") comes
			// before "Bob A" ("bob a").
			val coachData = response.map { CoachData(id = it.userId, name = it.firstName + " " + it.lastName, image = it.profileImageUrl) }.sortedBy { it.name.lowercase() }

			// Stores this type's coaches in the existing map under its id, so coaches fetched for
			// other types stay cached. Observers are only notified by the data.value reassignment
			// on the next line, not by this in-place put.
			data.value.coaches.put(sessionTypeId, coachData)
			data.value = CoachViewModelData(sessionTypes = data.value.sessionTypes, coaches = data.value.coaches, sessions = null, isLoading = false, error = null)
		} catch(e: Exception) {
			ViewModelErrorHelper.handleError(e)
			data.value = CoachViewModelData(isLoading = false, sessionTypes = data.value.sessionTypes, coaches = data.value.coaches, sessions = null, error = e)
		}
	}

	fun getAvailableTimes(IANA: String, coaches: List<String>, startDate: LocalDate, endDate: LocalDate, sessionLength: Int) {
		viewModelScope.launch {
			_getAvailableTimes(IANA, coaches, startDate, endDate, sessionLength)
		}
	}

	private suspend fun _getAvailableTimes(IANA: String, coaches: List<String>, startDate: LocalDate, endDate: LocalDate, sessionLength: Int) {

		try {

			// Request three extra days on each side of the given range
			val formattedStartDate = DateTimeUtil.LocalDateTimeToServerString(startDate.minusDays(3).atStartOfDay())
			// For example, a range of the 10th to the 20th becomes midnight on the 7th through
			// midnight on the 23rd.
			val formattedEndDate = DateTimeUtil.LocalDateTimeToServerString(endDate.plusDays(3).atStartOfDay())


			val coachingAvailableTimesBody = CoachingAvailableTimesBody(IANA = IANA, coaches = coaches, startDate = formattedStartDate, endDate = formattedEndDate, sessionLength = sessionLength)
			val response = cylaRixServiceKotlin.getAvailableCoachingTimesForDateRange(body = coachingAvailableTimesBody)

			data.value = CoachViewModelData(sessionTypes = data.value.sessionTypes, coaches = data.value.coaches, sessions = response, isLoading = false, error = null)

		} catch (e:Exception) {
			ViewModelErrorHelper.handleError(e)
			data.value = CoachViewModelData(isLoading = false, sessionTypes = null, sessions = null, error = e)
		}
	}

	fun bookCoachingSession(sessionType: String, sessionDate: String, coach:String?) {
		viewModelScope.launch {

			// Clears any earlier bookingResponse before the request, so the screen cannot react to
			// a previous booking result while this one is pending.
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

	private suspend fun _bookCoachingSession(sessionType: String, sessionDate: String, coach: String?) {
		val serverDate = DateTimeUtil.serverDateToZonedDateTime(sessionDate)

		// Turns the weekday enum name into title case, e.g. MONDAY becomes "Monday". This runs
		// outside the try block, so a date that fails to parse is not handled by the catch below.
		val day = serverDate.dayOfWeek.toString().lowercase().capitalize()
		try {
			val preferredCoach = coach ?: ""
			// A null coach is sent as an empty coach string with the "AnyCoach" booking type; a
			// given id uses "SpecificCoach".
			val coachingType = if (coach == null) "AnyCoach" else "SpecificCoach"
			// Sends the device's current time-zone id, such as "Europe/Berlin".
			val IANA = ZoneId.systemDefault().toString()

			val bookSessionBody = BookSessionBody(coach = preferredCoach, sessionDate = sessionDate, dayOfWeek = day, sessionType = sessionType, bookingType = coachingType, IANA = IANA)

			val response = cylaRixServiceKotlin.bookCoachingSession(bookSessionBody)


			data.value = CoachViewModelData(sessionTypes = data.value.sessionTypes, coaches = data.value.coaches, sessions = data.value.sessions, bookingResponse = response, isLoading = false,  error = null)
		} catch (e:Exception) {
			ViewModelErrorHelper.handleError(e)
			data.value = CoachViewModelData(isLoading = false, sessionTypes = data.value.sessionTypes, coaches = data.value.coaches, sessions = data.value.sessions, error = e)
		}
	}
}
