/*
 * Loads initial entry data by launching only the tracker stub fetch.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AddFitnessEntryViewModel.getInitialData(){
    viewModelScope.launch {
        _getTrackerStubs()
    }
}
