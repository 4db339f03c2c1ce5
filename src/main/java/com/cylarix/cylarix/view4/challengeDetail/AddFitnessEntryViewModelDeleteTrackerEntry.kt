/*
 * Launches the suspend deletion of a tracker entry so callers need no coroutine of their own.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AddFitnessEntryViewModel.deleteTrackerEntry(trackerEntryId: String, challengeId: String, programSubType: String){
    viewModelScope.launch {
        _deleteTrackerEntry(trackerEntryId, challengeId, programSubType)
    }
}
