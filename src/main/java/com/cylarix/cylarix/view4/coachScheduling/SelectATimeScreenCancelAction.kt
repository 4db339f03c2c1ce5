/*
 * Sets the shared MutableState to true on each invocation; nothing here sets it back.
 */
package com.cylarix.cylarix.view4.coachScheduling

import androidx.compose.runtime.MutableState

internal class SelectATimeScreenCancelAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
