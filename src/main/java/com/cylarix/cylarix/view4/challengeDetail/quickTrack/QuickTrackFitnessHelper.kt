/*
 * Keeps the stubs whose trackerId appears in trackerIds and returns them as a new list sorted by
 * trackerName.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import com.cylarix.cylarix.network2.TrackerStub

object QuickTrackFitnessHelper {
    fun getTrackerList(
        trackerStubList:ArrayList<TrackerStub>,
        trackerIds:ArrayList<String>
    ):ArrayList<TrackerStub>{
        val trackerList = ArrayList<TrackerStub>()
        for (trackerStub in trackerStubList){
            if (trackerIds.contains(trackerStub.trackerId)){
                trackerList.add(trackerStub)
            }
        }
        // Stable sort: stubs with equal names stay in input order.
        trackerList.sortBy {
            it.trackerName
        }
        return trackerList
    }
}
