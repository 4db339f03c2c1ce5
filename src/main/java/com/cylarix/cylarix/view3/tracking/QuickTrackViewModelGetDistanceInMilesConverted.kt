/*
 * Converts kilometres to miles into the same distanceInMiles field, so 10 gives 6.21371.
 */
package com.cylarix.cylarix.view3.tracking

// Kilometres to miles
fun QuickTrackViewModel.postDistanceInMilesFromKilometers(distanceFloat: Float){
    distanceInMiles.value = (distanceFloat * .621371).toFloat()
}
