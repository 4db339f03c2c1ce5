/*
 * A string callback that ignores its argument and does nothing.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.peerToPeer

private object PeerToPeerPreviewStringHandler1 : (String) -> Unit { override fun invoke(it: String) {} }
