package com.cylarix.cylarix.network3

/**
 * Source defaults to "UserEntry", so callers usually pass only Values.
 */
data class UpdateTrackerBody(
    val Source: String = "UserEntry",
    val Values: ArrayList<CreateUpdateTrackerEntryValue>
)
