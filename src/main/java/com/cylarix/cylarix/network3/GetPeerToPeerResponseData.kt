package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * Only Invited is nullable, so callers must null-check it before reading, unlike Participating.
 */
data class GetPeerToPeerResponseData(
    val CanEdit: Boolean,
    val Participating: ArrayList<P2PUser>,
    val Invited: ArrayList<P2PUser>?
)
