/*
 * Builds the date labels shown for challenges from server date strings and an activity status. The
 * status entry point parses the end date, picks a DateStatus whose DateFormats value is rendered
 * by the LocalDateTime overload, and hands not-yet-started challenges to the start-date formatter,
 * which words its label by StartDateLocation. Day counts throughout are whole days from now,
 * truncated, plus one. Parse failures in the string-based methods give "??", while a failure
 * inside the formatting overload gives an empty string.
 */
package com.cylarix.cylarix.view5

import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.view4.DateTimeUtil
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

object DateDisplayHelper {


    /**
     * Returns an empty string when either bound is missing or the status is None. Returns "??"
     * when any parse or format step throws, which includes a malformed start date even though its
     * value is otherwise unused.
     */
    fun getDisplayDate(
        status: ActivityStatusEnum,
        startDate: String?,
        endDate: String?,
        completedDate: String?,
        location: StartDateLocation
    ): String {
        if(startDate == null || endDate == null) {
            return ""
        }
        try {
            //convert the strings to Chicago time; the start date is only parsed, not used
            DateTimeUtil.serverDateToChicagoTime(startDate)
            val endDateNoTimeZone = DateTimeUtil.serverDateToChicagoTime(endDate)


            // Current local time
            val now = LocalDateTime.now()

            when (status) {
                ActivityStatusEnum.future -> {
                    // Challenge hasn't started
                    return getDisplayDateForFutureChallengeDetail(startDate, location)
                }
                ActivityStatusEnum.active -> {
                    // DAYS.between counts whole 24-hour spans. With now at 10:00 and the end three
                    // days later at 09:00 it gives 2, and adding one gives 3. An end that has
                    // already passed gives 0 or less, which lands in the days-left format.
                    val days = ChronoUnit.DAYS.between(now, endDateNoTimeZone)+1
                    // A count of 1 (under 24 hours left) switches to the hours-left format. Above
                    // 30 shows the end date, and anything else shows days left.
                    if(days == 1L ) {
                       return getDisplayDate(DateStatus.InProgress_EndsToday.dateFormat, endDateNoTimeZone, now)
                    } else if(days > 30L) {
                        return getDisplayDate(DateStatus.InProgress_EndsInMoreThan30Days.dateFormat, endDateNoTimeZone, now)
                    }
                    return getDisplayDate(DateStatus.InProgress_EndsWithin30Days.dateFormat, endDateNoTimeZone, now)
                }
                ActivityStatusEnum.ended -> {
                    // Ended and complete statuses both use the plain date format, with no prefix.
                    return getDisplayDate(DateStatus.Complete.dateFormat, endDateNoTimeZone, now)
                }
                ActivityStatusEnum.complete -> {
                    // Without a completion date, fall back to the end date
                    if(completedDate.isNullOrEmpty()) {
                        return getDisplayDate(DateStatus.Complete.dateFormat, endDateNoTimeZone, now)
                    }
                    // The completion date goes through serverDateToLocalDateTime, not the Chicago
                    // conversion used for the end date.
                    val completedLocalDateTime = DateTimeUtil.serverDateToLocalDateTime(completedDate)
                    return getDisplayDate(DateStatus.Complete.dateFormat, completedLocalDateTime, now)
                }
                ActivityStatusEnum.gracePeriod -> {
                    return getDisplayDate(DateStatus.GracePeriod_NotCompleted.dateFormat, endDateNoTimeZone, now)
                }

                ActivityStatusEnum.None -> {
                    //no date is shown for this status
                }
            }
            return ""
        }catch (e: Exception) {
            return "??"
        }
    }

    /**
     * Gives a full-month range in the form "MMMM dd, yyyy - MMMM dd, yyyy" from both bounds. A
     * missing bound gives an empty string and a parse failure gives "??".
     */
    fun getDisplayDateForJoinableChallengeDetail(startDate: String?, endDate: String?): String {
        try {
            if(startDate == null || endDate == null) {
                return ""
            }
            //convert the strings to Chicago time
            val startWithZone = DateTimeUtil.serverDateToChicagoTime(startDate)
            val endWithZone = DateTimeUtil.serverDateToChicagoTime(endDate)
            val formatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy")

           return "${startWithZone.format(formatter)} - ${endWithZone.format(formatter)}"
        } catch (e: Exception) {
            return "??"
        }
    }

    /**
     * The wording depends only on the day count and the location. ChallengeTile and
     * DateLabelBetweenImageAndTitle share the uppercase "STARTS" prefix, while
     * DateInActivityDetailBody uses sentence case. Unlike the status path, the start date is
     * parsed with serverDateToLocalDateTime.
     */
    fun getDisplayDateForFutureChallengeDetail(startDate: String?, location: StartDateLocation): String {
        try {
            if (startDate == null) {
                return ""
            }

            val startDateNoTimeZone = DateTimeUtil.serverDateToLocalDateTime(startDate)

            val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")
            val now = LocalDateTime.now()
            // A start 45 days out gives 45 or 46 and shows the date. A start fewer than 24 hours
            // away gives 1, so it reads "in 1 day". A start already passed gives 0 or less and
            // falls through to the "in X days" wording.
            val days = ChronoUnit.DAYS.between(now, startDateNoTimeZone)+1


            //more than 30 days away shows "Starts <date>". Otherwise, "Starts in (X) days"

            if(days > 30L) {
                return when (location) {
                    StartDateLocation.ChallengeTile -> {
                        "STARTS ${startDateNoTimeZone.format(formatter).uppercase()}"
                    }
                    StartDateLocation.DateLabelBetweenImageAndTitle -> {
                        "STARTS ${startDateNoTimeZone.format(formatter).uppercase()}"

                    }
                    StartDateLocation.DateInActivityDetailBody -> {
                        "Challenge starts ${startDateNoTimeZone.format(formatter)}"
                    }
                }
            } else if( days == 1L){
                return when (location) {
                    StartDateLocation.ChallengeTile -> {
                        "STARTS in 1 day"
                    }
                    StartDateLocation.DateLabelBetweenImageAndTitle -> {
                        "STARTS in 1 day"

                    }
                    StartDateLocation.DateInActivityDetailBody -> {
                        "Challenge starts in 1 day"
                    }
                }
            } else {
                return when (location) {
                    StartDateLocation.ChallengeTile -> {
                        "STARTS in ${days} days"
                    }
                    StartDateLocation.DateLabelBetweenImageAndTitle -> {
                        "STARTS in ${days} days"

                    }
                    StartDateLocation.DateInActivityDetailBody -> {
                        "Challenge starts in ${days} days"
                    }
                }
            }
        }catch (e: Exception) {
            return "??"
        }
    }

/**
 * Renders one DateFormats style for date relative to now. The count-based styles use the same
 * truncated-plus-one day count, and any exception returns an empty string rather than "??". The
 * formatter takes month abbreviations from the default locale, and the date styles are uppercased.
 */
fun getDisplayDate(format: DateFormats, date: LocalDateTime, now: LocalDateTime): String {
    try {
        // Format the date
        val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")
        // Calculate the difference in days
        val days = ChronoUnit.DAYS.between(now, date)+1
        when (format) {
            DateFormats.Starts_in_X_days -> {
                val dayStr = "DAY"
                // The singular is used only at exactly 1; counts of 0 or below take the plural.
                val daysText = if (days == 1L) dayStr else "DAYS"
                return "STARTS IN $days $daysText"
            }
            DateFormats.Starts_On -> return "STARTS ${date.format(formatter)}".uppercase(Locale.getDefault())
            DateFormats.Ends_On -> return "ENDS ${date.format(formatter)}".uppercase(Locale.getDefault())
            DateFormats.X_Days_Left -> {
                val dayStr = "DAY"
                val daysText = if (days == 1L) dayStr else "DAYS"
                return "$days $daysText LEFT"
            }
            DateFormats.X_Hours_Left -> {
                // Calculate the difference in hours
                val hours = ChronoUnit.HOURS.between(now, date)
                val hourStr = "HOUR"
                val hoursText = if (hours == 1L) hourStr else "HOURS"
                return "$hours $hoursText LEFT"
            }
            DateFormats.Ended_On -> return "ENDED ${date.format(formatter)}".uppercase(Locale.getDefault())
            DateFormats.Simple_Date -> return date.format(formatter).uppercase(Locale.getDefault())
        }
    } catch (e: Exception) {
        return ""
    }

}
}
