/*
 * Provides a float callback that ignores the value it receives.
 */
package com.cylarix.cylarix.view4

object BottomControlsValueChange : (Float) -> Unit {
    override fun invoke(value: Float) {

    }
}
