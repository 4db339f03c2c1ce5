package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * start and end stay raw strings; nothing here parses, validates or orders them.
 */
data class Period(
    @SerializedName("Max") val max: Int,
    @SerializedName("Start") val start: String,
    @SerializedName("End") val end: String
)
