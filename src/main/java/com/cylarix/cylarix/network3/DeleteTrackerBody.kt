package com.cylarix.cylarix.network3

/**
 * Same "UserEntry" default as CreateTrackerEntryBody, so DeleteTrackerBody() needs no arguments.
 */
data class DeleteTrackerBody(
    val Source: String = "UserEntry",
)
