package com.cylarix.cylarix.network2

/**
 * Data is declared non-null, so callers never check it.
 */
data class BookSessionResponse(
    val Data: BookSessionResponseData
)
