package com.cylarix.cylarix.network3

data class SubmitAlternativeAnswerResponse(
    val Data: Boolean
)
