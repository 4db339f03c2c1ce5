package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * A label with text "Peer" marks its activity as peer-to-peer.
 */
data class ActivityLabel(
    @SerializedName("Text") val text: String,
    @SerializedName("Icon") val icon: String
)
