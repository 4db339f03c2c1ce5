/*
 * Stores the given distance in distanceInMiles as is, with no conversion.
 */
package com.cylarix.cylarix.view3.tracking

fun QuickTrackViewModel.postDistanceInMiles(distanceFloat: Float){
    distanceInMiles.value = distanceFloat
}
