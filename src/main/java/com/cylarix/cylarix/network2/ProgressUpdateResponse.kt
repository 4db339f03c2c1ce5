package com.cylarix.cylarix.network2

/**
 * Data is declared non-null; it wraps the program-bearing payload below.
 */
data class ProgressUpdateResponse (
    val Data: ProgressUpdateResponseData
)
