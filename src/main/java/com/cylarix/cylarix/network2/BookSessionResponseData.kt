package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * successful is carried separately from session.
 */
data class BookSessionResponseData(
    @SerializedName("Session") val session: BookSessionResponseSession,
    @SerializedName("Successful") val successful: Boolean
)
