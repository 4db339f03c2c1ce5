/*
 * Resets the entry screen's state inside a coroutine, emptying the tracker data and setting every
 * dirty flag back to false.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AddFitnessEntryViewModel.resetData(){
    viewModelScope.launch {
        // Return every piece of entry state to its initial value
        uiState = FitnessUIState(false, null, null, null, "")
        // From here on, the stub list and tracker stay null until a later load sets them.
        trackerStubList = null
        tracker = null
        listOfFitnessData = null
        distanceTypeString = ""
        distanceIsDirty = false
        durationIsDirty = false
        stepsIsDirty = false
        caloriesIsDirty = false
    }
}
