/*
 * Composable slot that shows the wrong-password message in the theme's error color.
 */
package com.cylarix.cylarix.view4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class PasswordErrorText(
    private val showErrorState: MutableState<Boolean>
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // Reading the state here makes the slot recompose and show or hide the message whenever
        // showErrorState changes.
        if (showErrorState.value) {
            androidx.compose.material.Text(
                text = androidx.compose.ui.res.stringResource(
                    id = com.meritain.CylaRix.R.string.hra_wrong_password_error
                ),
                color = androidx.compose.material3.MaterialTheme.colorScheme.error
            )
        }
    }
}
