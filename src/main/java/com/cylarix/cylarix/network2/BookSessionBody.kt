/*
 * Request body for booking a session with a coach; IANA has no SerializedName, so Gson sends it
 * under the property name IANA.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

data class BookSessionBody(
    @SerializedName("Coach") val coach: String,
    @SerializedName("SessionDate") val sessionDate: String,
    @SerializedName("DayOfWeek") val dayOfWeek: String,
    @SerializedName("SessionType") val sessionType: String,
    @SerializedName("BookingType") val bookingType: String,
    val IANA: String,
)
