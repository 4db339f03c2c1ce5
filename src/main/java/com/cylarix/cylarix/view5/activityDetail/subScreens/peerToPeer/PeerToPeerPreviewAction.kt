/*
 * A no-argument callback whose invoke does nothing at all.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.peerToPeer

private object PeerToPeerPreviewAction : () -> Unit {
    override fun invoke() {
    }
}
