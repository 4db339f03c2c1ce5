package com.cylarix.cylarix.network3

/**
 * The reminder payload arrives nested under Data, which is declared non-null.
 */
data class RemindersResponse(
    val Data: RemindersResponseData,
)
