/*
 * Focus callback that copies whether the field or a child holds focus into hasFocusState on every
 * change.
 */
package com.cylarix.cylarix.view4

import androidx.compose.runtime.MutableState

internal class PasswordFieldFocusChanged(
    private val hasFocusState: MutableState<Boolean>
) : (androidx.compose.ui.focus.FocusState) -> Unit {
    override fun invoke(it: androidx.compose.ui.focus.FocusState) {
        hasFocusState.value = it.hasFocus
    }
}
