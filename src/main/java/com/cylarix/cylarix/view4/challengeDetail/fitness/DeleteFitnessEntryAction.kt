/*
 * Confirm callback for the delete dialog: when an entry with an id is being edited, it asks the
 * view model to delete that entry, then locks the form and flips the dialog flag.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.runtime.MutableState

import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.view4.challengeDetail.AddFitnessEntryViewModel

internal class DeleteFitnessEntryAction(
    private val trackerEntryToEdit: GetTrackerEntriesResponseData?,
    private val viewModel: AddFitnessEntryViewModel,
    private val challengeId: String,
    private val programSubType: String,
    private val isButtonEnabled: MutableState<Boolean>,
    private val isSubmittingEntry: MutableState<Boolean>,
    private val showDeleteDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // With no entry, or an entry whose id is null, the call does nothing, so the dialog stays
        // open and the form state is untouched.
        if (trackerEntryToEdit?.id != null) {
            viewModel.deleteTrackerEntry(trackerEntryToEdit.id, challengeId, programSubType)
            // Disabling the button and marking the form as submitting blocks repeat taps once the
            // delete has been requested.
            isButtonEnabled.value = false
            isSubmittingEntry.value = true
            showDeleteDialog.value = !showDeleteDialog.value
        }
    }
}
