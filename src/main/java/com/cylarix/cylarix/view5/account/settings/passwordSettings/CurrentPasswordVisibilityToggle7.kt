/*
 * Reverses the wrapped boolean state on each invocation, so an even number of calls leaves it
 * unchanged.
 */
package com.cylarix.cylarix.view5.account.settings.passwordSettings

import androidx.compose.runtime.MutableState

private class CurrentPasswordVisibilityToggle7(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
