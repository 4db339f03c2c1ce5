package com.cylarix.cylarix.network3

/**
 * Intensity and Time are the only fields that may be null; all others are required.
 */
data class RemindersUpdateBody(
    val ActivityId: String,
    val AlwaysOn: Boolean,
    val Enabled: Boolean,
    val EnabledDays: MutableList<String>,
    val Intensity: String?,
    val Time: String?,
    val TrackerId: String,
    val Unit: String,
    val UserId: String
)
