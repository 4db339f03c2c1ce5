package com.cylarix.cylarix.network3

/**
 * Data here is a plain string rather than a nested object.
 */
data class ProgramInfoResult(
    val Data: String
)
