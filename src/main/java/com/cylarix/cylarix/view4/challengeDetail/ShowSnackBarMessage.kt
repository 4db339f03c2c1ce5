/*
 * Shows the message in a snackbar, suspending until that snackbar is dismissed.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.material.SnackbarHostState

suspend fun ShowSnackBarMessage(
    snackBarHostState: SnackbarHostState,
    message: String
) {
    snackBarHostState.showSnackbar(message)
}
