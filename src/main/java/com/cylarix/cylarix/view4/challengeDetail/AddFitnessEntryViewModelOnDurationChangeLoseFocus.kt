/*
 * Feeds the steps count, as the same string twice, into changeValueForAutoPopulate on
 * viewModelScope.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AddFitnessEntryViewModel.onDurationChangeLoseFocus(steps: Int){
    viewModelScope.launch {
        changeValueForAutoPopulate("steps", steps.toString(), steps.toString())
    }
}
