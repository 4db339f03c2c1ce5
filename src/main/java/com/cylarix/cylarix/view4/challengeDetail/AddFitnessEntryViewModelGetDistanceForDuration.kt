/*
 * Launches the distance-for-duration lookup on viewModelScope, so the call returns before any
 * result arrives.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AddFitnessEntryViewModel.getDistanceForDuration(distanceInMiles: Float){
    viewModelScope.launch {
        _getDistanceForDuration(distanceInMiles)
    }
}
