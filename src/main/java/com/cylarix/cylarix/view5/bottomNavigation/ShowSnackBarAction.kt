/*
 * Wraps a snackbar request as a suspend callable holding its host, message and duration.
 */
package com.cylarix.cylarix.view5.bottomNavigation

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

class ShowSnackBarAction(
    private val snackBarHostState: SnackbarHostState,
    private val message: String,
    private val duration: SnackbarDuration
) {
    suspend operator fun invoke() {
        // Suspends until the snackbar is dismissed or its action is performed.
        snackBarHostState.showSnackbar(
            message = message,
            duration = duration
        )
    }
}
