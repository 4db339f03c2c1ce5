package com.cylarix.cylarix.network2

/**
 * OrderId has no default, so callers must always supply it.
 */
data class ResendEmailBody(
    val OrderId: String
)
