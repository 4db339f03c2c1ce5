package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * data is a single non-null String, not a structured object.
 */
data class JoinPersonalActivityResponse(
    @SerializedName("Data") val data: String
)
