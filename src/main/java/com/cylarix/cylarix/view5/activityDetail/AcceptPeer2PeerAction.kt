/*
 * Wraps the view model's acceptPeer2Peer call as a no-argument function object.
 */
package com.cylarix.cylarix.view5.activityDetail

class AcceptPeer2PeerAction(private val viewModel: ActivityDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.acceptPeer2Peer()
    }
}
