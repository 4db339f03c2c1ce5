/*
 * Click handler that negates isPasswordVisibleState, so each press switches between showing and
 * hiding the password.
 */
package com.cylarix.cylarix.view4

import androidx.compose.runtime.MutableState

internal class TogglePasswordVisibility(
    private val isPasswordVisibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isPasswordVisibleState.value = !isPasswordVisibleState.value
    }
}
