/*
 * Singleton of type (SimpleFitnessTrackerEntry, SimpleFitnessTrackerOption) -> Unit whose invoke
 * has an empty body, so every call is a no-op.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerOption

private object FitnessTrackerEntryComponentPreviewEditFitnessEntry : (SimpleFitnessTrackerEntry, SimpleFitnessTrackerOption) -> Unit {
    override fun invoke(p1: SimpleFitnessTrackerEntry, p2: SimpleFitnessTrackerOption) {
        
    }
}
