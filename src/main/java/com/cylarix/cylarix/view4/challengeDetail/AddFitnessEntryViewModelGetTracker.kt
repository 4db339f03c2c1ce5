/*
 * Launches loading of a tracker for the given date, passing the id of the entry to edit through.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AddFitnessEntryViewModel.getTracker(trackerId: String, currentTrackerDate: String, entryIdToEdit: String){
    viewModelScope.launch {
        _getTracker(trackerId,currentTrackerDate, entryIdToEdit)
    }
}
