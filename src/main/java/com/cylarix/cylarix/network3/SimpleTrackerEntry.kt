/*
 * Tracker entry for one date whose yes/no value, unlike its other fields, can be reassigned in
 * place.
 */
package com.cylarix.cylarix.network3

import com.cylarix.cylarix.view3.tracking.YesNoValue

import java.time.LocalDate

data class SimpleTrackerEntry(
    val id: String,
    val date: LocalDate,
    val type: TrackerEntryTypeEnum,
    var yesNoValue: YesNoValue
)
