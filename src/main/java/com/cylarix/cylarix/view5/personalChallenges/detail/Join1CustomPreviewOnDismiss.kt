/*
 * A do-nothing object implementing a callback with no arguments.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

private object Join1CustomPreviewOnDismiss : () -> Unit {
    override fun invoke() {}
}
