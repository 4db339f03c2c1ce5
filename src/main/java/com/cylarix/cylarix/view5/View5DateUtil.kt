/*
 * Turns a server date-time string into a display string, using a month abbreviation, two-digit
 * day, four-digit year and 12-hour time with an AM/PM marker.
 */
package com.cylarix.cylarix.view5

import com.cylarix.cylarix.view4.DateTimeUtil

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import timber.log.Timber

object View5DateUtil {
    fun serverDateTimeToDisplayString(serverDate: String): String {
        var output: String
        try {
            val appointmentDate: LocalDateTime
            appointmentDate = DateTimeUtil.serverDateToLocalDateTime(serverDate)
            // The month text and AM/PM marker follow the default locale, because the formatter is
            // built without one.
            output = appointmentDate.format(DateTimeFormatter.ofPattern("MMM dd, yyyy hh:mm a"))

        } catch (e: Exception) {
            Timber.d("Error parsing date")
            // Any failure, in parsing or in formatting, is logged without detail and yields an
            // empty string rather than throwing.
            output = ""
        }
        return output
    }
}
