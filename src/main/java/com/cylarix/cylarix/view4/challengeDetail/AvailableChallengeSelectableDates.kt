package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.material3.SelectableDates
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * [SelectableDates] to only select a valid date on an available challenge.
 */
object AvailableChallengeSelectableDates : SelectableDates {

    /**
     * If the available date is in the future, or is within the last day, mark it as a selectable
     * date.
     */
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        // return if the date selected (given as UTC midnight) is today or later
        return utcTimeMillis >= LocalDate.now(ZoneId.systemDefault())
            .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    }

}
