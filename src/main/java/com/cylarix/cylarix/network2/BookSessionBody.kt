package com.cylarix.cylarix.network2

/**
 * All six fields are required non-null Strings.
 */
data class BookSessionBody(
    val Coach: String,
    val SessionDate: String,
    val DayOfWeek: String,
    val SessionType: String,
    val BookingType: String,
    val IANA: String,
)
