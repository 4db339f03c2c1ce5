package com.cylarix.cylarix.network2

/**
 * Subtype is a plain String, so no value is checked against any enum.
 */
data class ProgressUpdateRequest(
    val ActivityId : String,
    val EntityId : String,
    val UserId : String,
    val Subtype : String
)
