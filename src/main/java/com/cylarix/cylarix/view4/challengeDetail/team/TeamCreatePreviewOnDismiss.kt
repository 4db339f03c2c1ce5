/*
 * A dismiss callback whose invocation does nothing at all.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

internal object TeamCreatePreviewOnDismiss : () -> Unit {
    override fun invoke() {
    }
}
