/*
 * Launches the weight-in-pounds calculation from a MET value and duration, off the caller's thread
 * of control.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AddFitnessEntryViewModel.getWeightInPounds(metValue: Float, duration: Float){
    viewModelScope.launch {
        _getWeightInPounds(metValue,duration)
    }
}
