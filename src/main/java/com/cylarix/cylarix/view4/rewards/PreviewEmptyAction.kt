/*
 * A no-op action that does nothing when invoked. It fits anywhere a () -> Unit callback is
 * required.
 */
package com.cylarix.cylarix.view4.rewards

internal object PreviewEmptyAction : (() -> Unit) {
    override fun invoke() {

    }
}
