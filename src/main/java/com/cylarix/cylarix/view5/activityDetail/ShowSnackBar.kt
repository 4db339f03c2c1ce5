/*
 * Shows a message on the given snackbar host, suspending until it is dismissed.
 */
package com.cylarix.cylarix.view5.activityDetail

import androidx.compose.material.SnackbarHostState

internal suspend fun showSnackBar(snackBarHostState: SnackbarHostState, message: String) {
    snackBarHostState.showSnackbar(message)
}
