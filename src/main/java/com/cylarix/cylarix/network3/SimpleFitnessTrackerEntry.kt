/*
 * A dated entry with a Float value tied to a tracker option; only source and value can be
 * reassigned.
 */
package com.cylarix.cylarix.network3

import java.time.LocalDate

data class SimpleFitnessTrackerEntry(
    val id: String?,
    val date: LocalDate,
    val type: TrackerEntryTypeEnum,
    var source: TrackerEntrySource,
    var value : Float,
    val tracker: SimpleFitnessTrackerOption
)
