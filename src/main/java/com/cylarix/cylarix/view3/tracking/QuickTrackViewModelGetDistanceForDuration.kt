/*
 * Stores the given distance, taken as miles, in distanceForDuration without conversion.
 */
package com.cylarix.cylarix.view3.tracking

fun QuickTrackViewModel.postDistanceForDuration(distanceInMiles: Float){
    distanceForDuration.value = distanceInMiles
}
