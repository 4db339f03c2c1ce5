package com.cylarix.cylarix.view3.calendar

/**
 * trackers may be null, distinct from an empty set. Equality compares all three fields.
 */
data class ChallengePickerStub(
    val name: String,
    val color: String,
    val trackers: Set<String>?
)
