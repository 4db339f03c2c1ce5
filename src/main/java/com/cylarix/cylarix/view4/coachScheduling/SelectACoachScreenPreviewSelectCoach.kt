/*
 * Writes one Timber debug entry per call and otherwise ignores the given CoachData.
 */
package com.cylarix.cylarix.view4.coachScheduling

import timber.log.Timber

internal object SelectACoachScreenPreviewSelectCoach : (CoachData) -> Unit {
    override fun invoke(coach: CoachData) {
        Timber.d("")
    }
}
