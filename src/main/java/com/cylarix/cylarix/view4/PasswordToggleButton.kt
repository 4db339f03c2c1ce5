/*
 * Composable trailing icon that lets the user show or hide the typed password. It reads
 * enteredTextState to decide whether to appear and isPasswordVisibleState to choose the icon and
 * its description. Pressing it flips the visibility state through TogglePasswordVisibility.
 */
package com.cylarix.cylarix.view4

import androidx.compose.material.IconButton
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class PasswordToggleButton(
    private val enteredTextState: MutableState<String>,
    private val isPasswordVisibleState: MutableState<Boolean>
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // The toggle is only shown once something has been typed
        if (enteredTextState.value.isNotEmpty()) {
            // The open-eye icon is shown while the password is visible, and the crossed-out eye
            // while it is hidden.
            val image =
                if (isPasswordVisibleState.value) androidx.compose.material.icons.Icons.Outlined.Visibility
                else androidx.compose.material.icons.Icons.Outlined.VisibilityOff
            val description =
                if (isPasswordVisibleState.value) "Hide password"
                else "Show password"
            // remember keeps one handler across recompositions; it stays correct because it holds
            // the state object, not a copied value.
            IconButton(onClick = remember { TogglePasswordVisibility(isPasswordVisibleState) }) {
                PasswordToggleIcon(image, description)()
            }
        }
    }
}
