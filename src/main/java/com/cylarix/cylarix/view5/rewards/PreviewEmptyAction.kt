/*
 * No-op zero-argument action, usable wherever a () -> Unit callback is required.
 */
package com.cylarix.cylarix.view5.rewards

object PreviewEmptyAction : () -> Unit {
    override fun invoke() {}
}
