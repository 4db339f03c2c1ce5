package com.cylarix.cylarix.network3

/**
 * A label with Text "Peer" marks its activity as peer-to-peer.
 */
data class ActivityLabel(
    val Text: String,
    val Icon: String
)
