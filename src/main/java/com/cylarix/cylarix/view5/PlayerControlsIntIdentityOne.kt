/*
 * Returns its Int argument unchanged, typed as nullable but never null.
 */
package com.cylarix.cylarix.view5

internal object PlayerControlsIntIdentityOne : (Int) -> Int? {
    override fun invoke(value: Int): Int? = value
}
