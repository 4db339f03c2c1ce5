/*
 * A private no-argument callback; calling invoke has no effect at all.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

private object NotStartedPreviewAction3 : () -> Unit {
    override fun invoke() {}
}
