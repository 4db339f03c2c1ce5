/*
 * Stores stubs in trackerStubList; the passed list must be an ArrayList or the cast throws.
 */
package com.cylarix.cylarix.view3.tracking

import com.cylarix.cylarix.network2.TrackerStub

fun QuickTrackViewModel.postTrackerStubList(response: List<TrackerStub>){
    trackerStubList.value = response as ArrayList<TrackerStub>
}
