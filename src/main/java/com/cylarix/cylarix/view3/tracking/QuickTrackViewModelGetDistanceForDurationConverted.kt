/*
 * Converts miles to kilometres into the same distanceForDuration field, so 10 gives 16.0934.
 */
package com.cylarix.cylarix.view3.tracking

// Miles to kilometres
fun QuickTrackViewModel.postDistanceForDurationKilometers(distanceInMiles: Float){
    distanceForDuration.value = (distanceInMiles * 1.60934).toFloat()
}
