/*
 * A private no-argument callback whose invoke does nothing when called.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

private object NotStartedPreviewAction1 : () -> Unit {
    override fun invoke() {}
}
