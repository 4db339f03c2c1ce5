package com.cylarix.cylarix.network3

/**
 * Type stays a raw string rather than an ActionEnum, and every field may be null.
 */
data class ActivitiyAction(
    val Type: String?,
    val Text: String?,
    val ActionDate: String?,
    val Message: String?,
)
