/*
 * Stores one TrackerStub in trackerStub, which is kept apart from trackerStubList.
 */
package com.cylarix.cylarix.view3.tracking

import com.cylarix.cylarix.network2.TrackerStub

fun QuickTrackViewModel.postTrackerStub(stub: TrackerStub){
    trackerStub.value = stub
}
