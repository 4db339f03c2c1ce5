/*
 * Hands a tracker submission result to observers by storing it in lastServerResponse.
 */
package com.cylarix.cylarix.view3.tracking

import com.cylarix.cylarix.network2.TrackerSubmission

internal suspend fun QuickTrackViewModel.submitNewEntry2Response(trackerSubmission: TrackerSubmission) {

    lastServerResponse.value = trackerSubmission
}
