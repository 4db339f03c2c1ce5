/*
 * Dismiss callback for the delete dialog that flips showDeleteDialog, so calling it while the
 * dialog shows (true) hides it.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.runtime.MutableState

internal class DeleteDialogDismissAction(
    private val showDeleteDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() { showDeleteDialog.value = !showDeleteDialog.value }
}
