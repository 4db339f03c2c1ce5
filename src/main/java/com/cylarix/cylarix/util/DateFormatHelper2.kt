package com.cylarix.cylarix.util

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Usage:
 * Text(text = DateFormatHelper2.format(DateLocationInApp.JoinChallenge_ChallengeDate, it))
 */


/**
 * This class has two public functions:
 *     getUTCDate(year: Int, month: Int, day: Int): String
 *     format(source: DateLocationInApp, date: String): String
 * You can look at DateLocationInApp.kt for more info.
 * But all format needs to know is where in the app the date is from
 * (from DateLocationInApp.kt) and it will format correctly for that location.
 */
class DateFormatHelper2
{
    // Companion object, so callers use DateFormatHelper2.format(...) without an instance.
    companion object
    {
        /**
         * 2023-11-16T10:00:00.00-05:00
         */
        fun getUTCDate(year: Int, month: Int, day: Int): String
        {
            // Built at 01:01 local time, then shifted to UTC; only the shifted year, month and day
            // are used.
            val dated: LocalDateTime = LocalDateTime.of(year, month, day, 1, 1)
            val date = dated.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)

            var M = String.format("%02d", date.monthValue)
            var D = String.format("%02d", date.dayOfMonth)

            // Year also comes from the shifted date, and the time and offset are fixed text. In a
            // zone at UTC+2, day 16 becomes 23:01 on the 15th in UTC, so D is "15".
            return "${date.year}-${M}-${D}T10:00:00.00-05:00"
        }

        /**
         * This function will take in two peices:
         * 1. A date, in the format you expect to recieve it
         * 2. Where in the app you wish to display it (full format will be returned)
         *
         * You can look at the Enum DateLocationInApp for more info.
         *
         * Please Note: You will get a string back.  You will need to format the visabily
         * as needed.
         *
         * @param
         * source: DateLocationInApp
         *
         * @param
         * date: String (date recieved from API)
         *
         * @return String (formatted date for output, or "Error" if it cannot be parsed)
         *
         */
        fun format(source: DateLocationInApp, date: String): String
        {
            try {
                // An invalid pattern throws here and is caught below.
                val inputFormatter = DateTimeFormatter.ofPattern(source.inputFormat.formatString)
                val outputFormatter = DateTimeFormatter.ofPattern(source.outputFormat.formatString)

                /** Special Case: */
                if (source.inputFormat == DateFormat.FormatWithTime) {
                    // Input shorter than 19 characters throws here, which ends up as "Error".
                    val dateOnlyStr = date.substring(0,19)
                    val d = LocalDateTime.parse(dateOnlyStr, inputFormatter)
                    return outputFormatter.format(d)
                }

                /** Another Special case: a "start - end" date range. */
                else if (source == DateLocationInApp.Bank_PlanYear) {
                    // Needs exactly " - " between the two dates. Without it, dateSplit[1] throws.
                    // Any further parts are ignored.
                    val dateSplit = date.split(" - ")
                    val start = dateSplit[0]
                    val end = dateSplit[1]
                    val b = LocalDate.parse(start, inputFormatter)
                    val e = LocalDate.parse(end, inputFormatter)
                    return outputFormatter.format(b) + " - " + outputFormatter.format(e)
                }

                /**
                 * Otherwise:
                 * Normal Working Flow
                 */
                val d = LocalDate.parse(date, inputFormatter)
                return outputFormatter.format(d)
            }
            catch (e: Exception)
            {
                // Every failure returns the literal "Error", so callers cannot tell a parse error
                // from a bad pattern.
                return "Error"
            }
        }
    }

}
