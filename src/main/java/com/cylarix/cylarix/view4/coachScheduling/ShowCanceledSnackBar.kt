/*
 * Clears the snackbar flag, then shows the cancellation message and suspends until it is
 * dismissed.
 */
package com.cylarix.cylarix.view4.coachScheduling

import androidx.compose.material.SnackbarHostState

internal suspend fun showCanceledSnackBar(
    setShowSnackBar: (Boolean) -> Unit,
    snackBarHostState: SnackbarHostState,
    sessionCanceledString: String,
) {
    setShowSnackBar(false)
    snackBarHostState.showSnackbar(sessionCanceledString)
}
