package com.cylarix.cylarix.network3

data class MessageBoardResponse (
    val Data: ArrayList<MessageBoardResponseData>
)
