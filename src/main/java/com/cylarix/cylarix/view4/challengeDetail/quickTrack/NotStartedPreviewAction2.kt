/*
 * A private no-argument callback whose invoke returns at once, doing nothing.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

private object NotStartedPreviewAction2 : () -> Unit {
    override fun invoke() {}
}
