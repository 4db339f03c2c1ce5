package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

import java.time.LocalDate

/**
 * File-private singleton taking a LocalDate and a Float; invoking it has no effect.
 */
private object EditFitnessPreviewCreateFitnessTrackerEntry : (LocalDate, Float) -> Unit {
    override fun invoke(p1: LocalDate, p2: Float) {
        
    }
}
