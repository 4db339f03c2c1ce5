/*
 * Stores the given Tracker in the view model's tracker field unchanged.
 */
package com.cylarix.cylarix.view3.tracking

import com.cylarix.cylarix.network2.Tracker

fun QuickTrackViewModel.postTracker(trackerInfo: Tracker){
    tracker.value = trackerInfo
}
