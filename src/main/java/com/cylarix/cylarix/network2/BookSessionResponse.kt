package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * data is declared non-null, so callers never check it.
 */
data class BookSessionResponse(
    @SerializedName("Data") val data: BookSessionResponseData
)
