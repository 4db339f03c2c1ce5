/*
 * Gson wrapper holding the calendar events and coaching sessions payload under "Data".
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

data class GetCalendarEventsAndCoachingSessionsResponse(
    @SerializedName("Data") val data: GetCalendarEventsAndCoachingSessionsResponseData
)
