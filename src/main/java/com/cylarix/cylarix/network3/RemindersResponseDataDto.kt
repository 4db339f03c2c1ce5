package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * Time, Unit and EnabledDays stay raw strings; only Intensity may be null.
 */
data class RemindersResponseDataDto(
    val UserId: String,
    val TrackerId: String,
    val Enabled: Boolean,
    val EnabledDays: ArrayList<String>,
    val Time: String,
    val Unit: String,
    val Intensity: String?,
    val AlwaysOn: Boolean,
)
