package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data

/**
 * Set by CalendarDataSource; Hide appears only on Date.Empty.
 */
enum class DateDisplayEnum {
    Disabled,
    Normal, // just shows the date
    Data, // indicate has data for this day
    Hide,
}
