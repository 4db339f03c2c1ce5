/*
 * Wraps onClick as a callable object that forwards each invocation unchanged.
 */
package com.cylarix.cylarix.view4

internal class NoRippleClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
