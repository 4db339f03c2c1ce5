/*
 * Read-only state for the peer-to-peer screen; every change needs a new instance, such as one made
 * with copy().
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.peerToPeer

import com.cylarix.cylarix.network3.P2PUser

data class UIState(
    val initialized: Boolean = true,
    val canEdit: Boolean = false,
    val participating: List<P2PUser> = ArrayList(),
    val invited: List<P2PUser> = ArrayList(),
    val showBottomSheet: Boolean = false
)
