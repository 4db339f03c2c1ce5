package com.cylarix.cylarix.view4.challengeDetail

import com.cylarix.cylarix.network2.GetTrackerEntriesResponseDataValue
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.util2.ValidationResult

/**
 * The mutable fields hold the in-progress input and its validation, while currentServerValue keeps
 * the server's entry separately.
 */
data class FitnessFieldData (
    val trackerField: TrackerField?,
    // this is the value being typed in by the input, eg a text field. save it so it persists
    var inputValue: GetTrackerEntriesResponseDataValue? = null,
    // result of validating the typed in value
    var validationResult: ValidationResult? = null,
    // the user's entry that came back in the server response
    val currentServerValue: GetTrackerEntriesResponseDataValue? = null)
