/*
 * Composable label for the password field: its text is fixed and its color follows two shared
 * states.
 */
package com.cylarix.cylarix.view4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class PasswordFieldLabel(
    private val showErrorState: MutableState<Boolean>,
    private val hasFocusState: MutableState<Boolean>
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        androidx.compose.material.Text(
            text = androidx.compose.ui.res.stringResource(
                id = com.meritain.CylaRix.R.string.login_screen_password
            ),
            color =
                if (showErrorState.value) androidx.compose.material3.MaterialTheme.colorScheme.error
                else if (hasFocusState.value) CommonColors.textColor
                else CommonColors.tertiaryGray
        )
    }
}
