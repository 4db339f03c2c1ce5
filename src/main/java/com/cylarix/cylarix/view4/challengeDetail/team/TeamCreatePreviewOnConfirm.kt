/*
 * A confirm callback whose invocation does nothing at all.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

internal object TeamCreatePreviewOnConfirm : () -> Unit {
    override fun invoke() {
    }
}
