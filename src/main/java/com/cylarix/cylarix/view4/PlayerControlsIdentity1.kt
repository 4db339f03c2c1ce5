/*
 * Supplies an integer function that returns its argument unchanged, so 5 gives 5.
 */
package com.cylarix.cylarix.view4

object PlayerControlsIdentity1 : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return value
    }
}
