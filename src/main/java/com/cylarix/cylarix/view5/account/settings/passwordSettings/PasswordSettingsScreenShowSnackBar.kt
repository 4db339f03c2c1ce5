/*
 * Shows a snackbar with the given message and duration and no action label, and can be called from
 * code that does not suspend.
 */
package com.cylarix.cylarix.view5.account.settings.passwordSettings

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun showSnackBar(
    coroutineScope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    message: String,
    duration: SnackbarDuration
) {
    // showSnackbar suspends until the snackbar is dismissed, so it runs in a launched coroutine
    // and this function returns at once.
    coroutineScope.launch {
        snackBarHostState.showSnackbar(
            message = message,
            actionLabel = null,
            duration = duration
        )
    }
}
