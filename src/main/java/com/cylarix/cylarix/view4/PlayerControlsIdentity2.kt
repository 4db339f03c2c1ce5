/*
 * Supplies a second integer function that returns its argument unchanged, so 7 gives 7.
 */
package com.cylarix.cylarix.view4

object PlayerControlsIdentity2 : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return value
    }
}
