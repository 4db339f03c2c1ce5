/*
 * Clears the caller's snackbar flag, then shows the canceled-session message, suspending until the
 * snackbar is dismissed.
 */
package com.cylarix.cylarix.view5.coachScheduling

import androidx.compose.material.SnackbarHostState

internal suspend fun showSessionCanceledSnackbar(
    setShowSnackBar: (Boolean) -> Unit,
    snackBarHostState: SnackbarHostState,
    sessionCanceledString: String,
) {
    setShowSnackBar(false)
    snackBarHostState.showSnackbar(sessionCanceledString)
}
