/*
 * Function object that passes each invocation to the right button's onClick handler.
 */
package com.cylarix.cylarix.view4

internal class CommonDialogRightClick(
    private val rightButton: CommonDialogButton
) : () -> Unit {
    override fun invoke() {
        rightButton.onClick()
    }
}
