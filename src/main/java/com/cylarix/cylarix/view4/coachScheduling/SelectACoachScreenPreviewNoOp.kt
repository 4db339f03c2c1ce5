/*
 * A callback with no arguments; invoking it has no effect and returns Unit.
 */
package com.cylarix.cylarix.view4.coachScheduling

internal object SelectACoachScreenPreviewNoOp : () -> Unit {
    override fun invoke() {
    }
}
