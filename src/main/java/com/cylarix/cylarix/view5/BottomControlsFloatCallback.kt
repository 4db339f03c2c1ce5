/*
 * Does nothing: every float value passed to it is ignored.
 */
package com.cylarix.cylarix.view5

internal object BottomControlsFloatCallback : (Float) -> Unit {
    override fun invoke(value: Float) {
    }
}
