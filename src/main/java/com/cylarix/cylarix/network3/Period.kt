package com.cylarix.cylarix.network3

/**
 * Start and End stay raw strings; nothing here parses, validates or orders them.
 */
data class Period(
    val Max: Int,
    val Start: String,
    val End: String
)
