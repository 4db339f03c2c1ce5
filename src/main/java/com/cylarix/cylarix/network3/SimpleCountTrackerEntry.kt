/*
 * A dated tracker entry that holds an integer count; source and countValue can be reassigned,
 * while the other fields stay fixed.
 */
package com.cylarix.cylarix.network3

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class SimpleCountTrackerEntry (
    val id: String?,
    val date: LocalDate,
    val type: TrackerEntryTypeEnum,
    var source: TrackerEntrySource,
    var countValue : Int
)
