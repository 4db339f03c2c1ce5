/*
 * Value-change callback that stores each new field text, including an empty one, into
 * enteredTextState.
 */
package com.cylarix.cylarix.view4

import androidx.compose.runtime.MutableState

internal class PasswordFieldTextChanged(
    private val enteredTextState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        enteredTextState.value = text
    }
}
