package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * data is declared non-null; it wraps the program-bearing payload below.
 */
data class ProgressUpdateResponse (
    @SerializedName("Data") val data: ProgressUpdateResponseData
)
