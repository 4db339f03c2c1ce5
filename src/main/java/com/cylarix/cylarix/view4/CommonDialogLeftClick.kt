/*
 * Function object that passes each invocation to the left button's onClick handler.
 */
package com.cylarix.cylarix.view4

internal class CommonDialogLeftClick(
    private val leftButton: CommonDialogButton
) : () -> Unit {
    override fun invoke() {
        leftButton.onClick()
    }
}
