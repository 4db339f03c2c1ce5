/*
 * Holds the "Events" and "CoachingSessions" JSON arrays as two separate lists filled by Gson, and
 * has no Parcelable support.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class GetCalendarEventsAndCoachingSessionsResponseData(
    @SerializedName("Events") val events: ArrayList<CalenderAPIRefactorEvent>,
    @SerializedName("CoachingSessions") val coachingSessions: ArrayList<CalenderAPIRefactorCoachingSession>
)
