/*
 * Launches the conversion of a distance string to miles, passing the tracker field through,
 * without blocking the caller.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.lifecycle.viewModelScope
import com.cylarix.cylarix.network2.TrackerField
import kotlinx.coroutines.launch

fun AddFitnessEntryViewModel.getDistanceInMiles(distance: String, trackerField: TrackerField){
    viewModelScope.launch {
        _getDistanceInMiles(distance, trackerField)
    }
}
