/*
 * Replaces trackerEntries with the given list of entry data rather than adding to it.
 */
package com.cylarix.cylarix.view3.tracking

import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData

fun QuickTrackViewModel.postTrackerEntries(listOfTrackerEntries: ArrayList<GetTrackerEntriesResponseData>){
    trackerEntries.value = listOfTrackerEntries
}
