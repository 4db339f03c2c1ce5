package com.cylarix.cylarix.network3

/**
 * Data holds one GetPeerToPeerResponseData object, not a list like sibling wrappers.
 */
data class GetPeerToPeerResponse(
    val Data: GetPeerToPeerResponseData
)
