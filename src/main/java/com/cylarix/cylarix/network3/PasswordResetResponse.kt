package com.cylarix.cylarix.network3

data class PasswordResetResponse (
    val Data: PasswordResetResponseObject
)
