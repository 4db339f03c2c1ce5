package com.cylarix.cylarix.util2

// Holds original error information
data class OriginalErrorInfo(
    val message: String?,
    val stackTrace1: String
)
