package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only invited is nullable, so callers must null-check it before reading, unlike participating.
 */
data class GetPeerToPeerResponseData(
    @SerializedName("CanEdit") val canEdit: Boolean,
    @SerializedName("Participating") val participating: ArrayList<P2PUser>,
    @SerializedName("Invited") val invited: ArrayList<P2PUser>?
)
