package com.cylarix.cylarix.network3

/**
 * Both fields are declared non-null, unlike the nullable settings fields.
 */
data class ProgramNotification(
    val ProgramNotificationId: String,
    val Content: String,
)
