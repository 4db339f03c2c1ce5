package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * The reminder payload arrives nested under data, which is declared non-null.
 */
data class RemindersResponse(
    @SerializedName("Data") val data: RemindersResponseData,
)
