/*
 * Delete-button callback that logs a delete event through PendoHelper and then flips
 * showDeleteDialog, which opens the confirm dialog when it was hidden.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.runtime.MutableState

import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper

internal class ShowDeleteDialogToggleAction(
    private val showDeleteDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        PendoHelper.trackEvent(PendoEvent.Delete_EditEntry_FitnessChallenge)
        showDeleteDialog.value = !showDeleteDialog.value
    }
}
