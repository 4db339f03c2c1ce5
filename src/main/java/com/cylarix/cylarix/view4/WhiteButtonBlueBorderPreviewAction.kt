/*
 * No-op click callback object; invoking it has no effect at all.
 */
package com.cylarix.cylarix.view4

internal object WhiteButtonBlueBorderPreviewAction : () -> Unit {
    override fun invoke() = Unit
}
