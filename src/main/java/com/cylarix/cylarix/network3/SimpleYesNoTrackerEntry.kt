/*
 * A single date's yes/no tracker entry, where id may be null and source and value stay mutable.
 */
package com.cylarix.cylarix.network3

import java.time.LocalDate

data class SimpleYesNoTrackerEntry(
    val id: String?,
    val date: LocalDate,
    val type: TrackerEntryTypeEnum,
    var source: TrackerEntrySource,
    var yesNoValue: YesNoValue
)
