package com.cylarix.cylarix.view4

import com.cylarix.cylarix.util2.PreferencesUtil
import java.time.Duration
import java.time.LocalDateTime
import timber.log.Timber

/**
 * Helper for deciding if we should call the latest redesign fields
 */
object RedesignCheckHelper {

    // Default timer is 24 hours
    private val CHECK_FOR_REDESIGN_INTERVAL_MINUTES: Int = 24 * 60

    /**
     * Returns true when no timer is stored or more than 1440 minutes have passed since it.
     */
    fun shouldCheckForRedesign(): Boolean {
        // Get redesign timer from preferences
        val timer = PreferencesUtil.getRedesignTimer()

        // Check redesign now if the timer hasn't been set
        if (timer == null) {
            Timber.d("Check redesign because time was null")
            return true
        }

        // Uses local wall-clock time, so a clock or zone change on the device moves when the check
        // fires.
        val currentLocalDateTime = LocalDateTime.now()
        // The comparison is strict: exactly 1440 minutes after the timer still gives false.
        val shouldCheck =
            currentLocalDateTime.isAfter(timer.plusMinutes(CHECK_FOR_REDESIGN_INTERVAL_MINUTES.toLong()))
        if (shouldCheck) {
            val now = LocalDateTime.now()
            val oneDayAfterTimer = timer.plusMinutes(CHECK_FOR_REDESIGN_INTERVAL_MINUTES.toLong())
            Timber.d("Require redesign check because $now is ${CHECK_FOR_REDESIGN_INTERVAL_MINUTES} minutes after $oneDayAfterTimer")
            return true
        }

        // This block only logs the elapsed minutes; the result is false whatever happens here.
        try {
            // If it's been less than 24 hours since the last refresh time, don't reload redesign fields
            val timeSinceTimer = Duration.between(timer, LocalDateTime.now())
            val minutes = timeSinceTimer.toMinutes()
            Timber.d("Don't require redesign check. It's only been $minutes minutes.")
        } catch (exeception: Exception) {
            Timber.d("Error checking redesign refresh time")
        }

        return false
    }
}
