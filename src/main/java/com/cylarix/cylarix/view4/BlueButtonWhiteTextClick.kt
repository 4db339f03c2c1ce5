/*
 * Function object that calls onClick when invoked, but only if enabled.
 */
package com.cylarix.cylarix.view4

internal class BlueButtonWhiteTextClick(
    private val isEnabled: Boolean,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // isEnabled is fixed when the object is built, so later changes are not seen here.
        if (isEnabled) {
            onClick()
        }
    }
}
