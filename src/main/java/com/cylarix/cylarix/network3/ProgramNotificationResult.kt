package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * The notification list sits under Data; the list itself is non-null.
 */
data class ProgramNotificationResult(
    val Data: ArrayList<ProgramNotification>,
)
