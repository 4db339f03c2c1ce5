package com.cylarix.cylarix.network3

/**
 * Data is a single non-null String, not a structured object.
 */
data class JoinPersonalActivityResponse(
    val Data: String
)
