/*
 * Converts server timestamp strings into local, Chicago or zoned date-times, and formats local
 * date-times back into ISO text. Each parser reads ISO date-time text, uses UTC when the text has
 * no zone, and then shifts that instant into the target zone.
 */
package com.cylarix.cylarix.view4

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Functions for converting server timestamps to local dates/times and other date time conversions
 */
object DateTimeUtil {

    fun serverDateToLocalDateTime(serverDate: String): LocalDateTime {
        // Text that cannot be parsed throws DateTimeParseException to the caller.
        return ZonedDateTime.parse(serverDate, DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC")))
            .withZoneSameInstant(ZoneId.systemDefault())
            .toLocalDateTime()
    }

    fun serverDateToChicagoTime(serverDate: String): LocalDateTime {
        return ZonedDateTime.parse(serverDate, DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC")))
            .withZoneSameInstant(ZoneId.of("America/Chicago"))
            .toLocalDateTime()
    }

    fun serverDateToLocalDate(serverDate: String): LocalDate {
        return ZonedDateTime.parse(serverDate, DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC")))
            .withZoneSameInstant(ZoneId.systemDefault())
            .toLocalDate()
    }

    /**
     * Keeps the parsed zone instead of converting it.
     */
    fun serverDateToZonedDateTime(serverDate: String) : ZonedDateTime {
        return ZonedDateTime.parse(serverDate, DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC")))
    }

    /**
     * The output has no offset, because LocalDateTime holds none.
     */
    fun LocalDateTimeToServerString(localDateTime: LocalDateTime): String {
        return localDateTime.format(DateTimeFormatter.ISO_DATE_TIME)
    }

}
