package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * data here is a plain string rather than a nested object.
 */
data class ProgramInfoResult(
    @SerializedName("Data") val data: String
)
