/*
 * Names the seven weekdays in order, starting from Sunday.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.reminders

enum class DaysOfWeek {
    Sunday,
    Monday,
    Tuesday,
    Wednesday,
    Thursday,
    Friday,
    Saturday
}
