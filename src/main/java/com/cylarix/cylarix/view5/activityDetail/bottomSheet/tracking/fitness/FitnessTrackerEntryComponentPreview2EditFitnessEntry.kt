/*
 * File-private two-argument function object for an entry and an option; invoking it reads neither
 * argument and does nothing.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerOption

private object FitnessTrackerEntryComponentPreview2EditFitnessEntry : (SimpleFitnessTrackerEntry, SimpleFitnessTrackerOption) -> Unit {
    override fun invoke(p1: SimpleFitnessTrackerEntry, p2: SimpleFitnessTrackerOption) {
        
    }
}
