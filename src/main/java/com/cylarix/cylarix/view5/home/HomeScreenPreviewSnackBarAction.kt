/*
 * A private singleton callback taking a message and a SnackbarDuration that ignores both and does
 * nothing.
 */
package com.cylarix.cylarix.view5.home

import androidx.compose.material3.SnackbarDuration

private object HomeScreenPreviewSnackBarAction : (String, SnackbarDuration) -> Unit {
    override fun invoke(message: String, duration: SnackbarDuration) {}
}
