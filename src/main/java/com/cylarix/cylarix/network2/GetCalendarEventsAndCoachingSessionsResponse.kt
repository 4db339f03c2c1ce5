package com.cylarix.cylarix.network2

/**
 * A plain wrapper; unlike most responses here, it is not Parcelable.
 */
data class GetCalendarEventsAndCoachingSessionsResponse(
    val Data: GetCalendarEventsAndCoachingSessionsResponseData
)
