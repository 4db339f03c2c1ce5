/*
 * No-argument function object that forwards each invocation to the view model's declinePeer2Peer.
 */
package com.cylarix.cylarix.view5.activityDetail

class DeclinePeer2PeerAction(private val viewModel: ActivityDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.declinePeer2Peer()
    }
}
