/*
 * Function object that forwards each invocation to the given dismiss callback.
 */
package com.cylarix.cylarix.view5.resources

internal class CloseDialogAction(
    private val onDialogDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDialogDismiss()
    }
}
