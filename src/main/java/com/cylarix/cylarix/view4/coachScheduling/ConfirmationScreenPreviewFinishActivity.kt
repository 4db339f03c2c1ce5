/*
 * A callback with no arguments; invoking it does nothing and returns Unit.
 */
package com.cylarix.cylarix.view4.coachScheduling

internal object ConfirmationScreenPreviewFinishActivity : () -> Unit {
    override fun invoke() {
    }
}
