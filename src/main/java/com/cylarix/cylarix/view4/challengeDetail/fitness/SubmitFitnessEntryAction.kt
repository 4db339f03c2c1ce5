/*
 * Submit callback for the fitness form. It updates the edited entry when one with an id exists and
 * otherwise submits a new entry for currentTrackerDate, logging a matching analytics event in each
 * case.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.runtime.MutableState

import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.view4.challengeDetail.AddFitnessEntryViewModel

internal class SubmitFitnessEntryAction(
    private val trackerEntryToEdit: GetTrackerEntriesResponseData?,
    private val viewModel: AddFitnessEntryViewModel,
    private val challengeId: String,
    private val programSubType: String,
    private val currentTrackerDate: String,
    private val isButtonEnabled: MutableState<Boolean>,
    private val isSubmittingEntry: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // An edit object whose id is null falls through to the create branch, so it is submitted
        // as a new entry.
        if (trackerEntryToEdit?.id != null) {
            PendoHelper.trackEvent(PendoEvent.Update_EditEntry_FitnessChallenge)
            viewModel.updateFitnessEntry(trackerEntryToEdit.id, challengeId, programSubType)
        } else {
            PendoHelper.trackEvent(PendoEvent.TrackStep2_AddEntry_FitnessChallenge)
            viewModel.submitFitnessEntry(currentTrackerDate, challengeId, programSubType)
        }
        // Runs on both branches, locking the button and showing the submitting state after either
        // request.
        isButtonEnabled.value = false
        isSubmittingEntry.value = true
    }
}
