package com.cylarix.cylarix.network3

/**
 * The payload reuses MessageBoardResponseData rather than its own type.
 */
data class PostedMessageResponse(
    val Data: MessageBoardResponseData
)
