/*
 * Click handler that delegates each invocation to the left button's onClick.
 */
package com.cylarix.cylarix.view4

internal class LeftButtonClick(
    private val leftButton: CommonDialogButton
) : () -> Unit {
    override fun invoke() {
        leftButton.onClick()
    }

}
