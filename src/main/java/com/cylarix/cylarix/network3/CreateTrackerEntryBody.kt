package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * Source defaults to "UserEntry"; callers that skip it must pass TrackerId and Values by name.
 */
data class CreateTrackerEntryBody(
    val EntryDate: String,
    val Source : String = "UserEntry",
    val TrackerId: String,
    val Values: ArrayList<CreateUpdateTrackerEntryValue>,
)
