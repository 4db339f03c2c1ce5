/*
 * Confirm handler for a password dialog: it hashes the entered text and passes the plain text to
 * the right button only if the hash matches correctPasswordHash.
 */
package com.cylarix.cylarix.view4

import androidx.compose.runtime.MutableState

internal class RightButtonClick(
    private val correctPasswordHash: String,
    private val rightButton: CommonDialogButtonForPassword,
    private val enteredTextState: MutableState<String>,
    private val showErrorState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {

        // The match is exact string equality, so the stored hash must use the same format and
        // letter case as the helper's output.
        if (
            com.cylarix.cylarix.util2.SecurePreferencesKotlin.md5(enteredTextState.value) ==
            correctPasswordHash
        ) {
            rightButton.onClick(enteredTextState.value)
        } else {
            // Wrong password: clear the field and show the error text
            enteredTextState.value = ""
            showErrorState.value = true
        }
    }
}
