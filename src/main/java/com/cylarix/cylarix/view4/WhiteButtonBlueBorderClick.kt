/*
 * Click handler that calls onClick only if isEnabled, captured at construction, is true.
 */
package com.cylarix.cylarix.view4

internal class WhiteButtonBlueBorderClick(
    private val isEnabled: Boolean,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (isEnabled) {
            onClick()
        }
    }
}
