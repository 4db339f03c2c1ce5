package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * data holds one GetPeerToPeerResponseData object, not a list like sibling wrappers.
 */
data class GetPeerToPeerResponse(
    @SerializedName("Data") val data: GetPeerToPeerResponseData
)
