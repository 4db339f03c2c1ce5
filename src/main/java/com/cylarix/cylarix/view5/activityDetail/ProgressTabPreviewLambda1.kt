/*
 * A private singleton function taking no arguments that does nothing when invoked.
 */
package com.cylarix.cylarix.view5.activityDetail

private object ProgressTabPreviewLambda1 : Function0<Unit> {
    override fun invoke() {
    }
}
