package com.cylarix.cylarix.network2

/**
 * Successful is carried separately from Session.
 */
data class BookSessionResponseData(
    val Session: BookSessionResponseSession,
    val Successful: Boolean
)
