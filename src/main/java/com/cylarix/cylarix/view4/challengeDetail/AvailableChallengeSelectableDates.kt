package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.material3.SelectableDates
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * [SelectableDates] to only select a valid date on an available challenge.
 */
object AvailableChallengeSelectableDates : SelectableDates {

    /**
     * If the available date is in the future, or is within the last day, mark it as a selectable
     * date.
     */
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        // return if the time selected is after the same time one day ago
        return utcTimeMillis > LocalDateTime.now().minusDays(1)
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

}
