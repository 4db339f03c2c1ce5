package com.cylarix.cylarix.network2

import com.meritain.CylaRix.R

/**
 * Maps entry type to the drawable used for its calendar marker
 */
enum class CalendarTrackerEntryType(val drawable: Int) {
    YesNo(R.drawable.shape_circle_calendar_yes_no),
    Count(R.drawable.shape_circle_calendar_count),
    /**
     * MiscMeasurement and Misc share one drawable, so their markers look identical.
     */
    MiscMeasurement(R.drawable.shape_circle_calendar_misc),
    Misc(R.drawable.shape_circle_calendar_misc)
}
