package com.cylarix.cylarix.network2

import java.util.ArrayList

/**
 * Not Parcelable; events and coaching sessions come as separate lists.
 */
data class GetCalendarEventsAndCoachingSessionsResponseData(
    val Events: ArrayList<CalenderAPIRefactorEvent>,
    val CoachingSessions: ArrayList<CalenderAPIRefactorCoachingSession>
)
