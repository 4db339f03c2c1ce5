/*
 * Singleton of the entry-and-option function type; its invoke ignores both the
 * SimpleFitnessTrackerEntry and SimpleFitnessTrackerOption, so calling it changes nothing.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerOption

private object FitnessDisplayDataEmptyPreviewEditFitnessEntry : (SimpleFitnessTrackerEntry, SimpleFitnessTrackerOption) -> Unit {
    override fun invoke(p1: SimpleFitnessTrackerEntry, p2: SimpleFitnessTrackerOption) {
        
    }
}
