/*
 * Singleton implementing (SimpleFitnessTrackerEntry, Float) -> Unit whose invoke returns at once,
 * leaving both arguments untouched.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry

private object EditFitnessPreviewUpdateFitnessTrackerEntry : (SimpleFitnessTrackerEntry, Float) -> Unit {
    override fun invoke(p1: SimpleFitnessTrackerEntry, p2: Float) {
        
    }
}
