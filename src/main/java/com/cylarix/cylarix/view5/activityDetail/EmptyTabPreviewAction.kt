/*
 * Shared no-argument callback that does nothing when invoked, usable wherever a parameterless
 * action is required.
 */
package com.cylarix.cylarix.view5.activityDetail

object EmptyTabPreviewAction : () -> Unit {
    override fun invoke() {}
}
