/*
 * Writes a debug log line through Timber and ignores the coach argument.
 */
package com.cylarix.cylarix.view5.coachScheduling

import timber.log.Timber

internal object Screen2SelectCoachPreviewSelectCoach : (CoachData) -> Unit {
    override fun invoke(coach: CoachData) {
        Timber.d("")
    }
}
