/*
 * Display styles that DateDisplayHelper.getDisplayDate renders as uppercase date or countdown
 * labels.
 */
package com.cylarix.cylarix.view5

enum class DateFormats {
    Starts_in_X_days,
    Starts_On,
    Ends_On,
    X_Days_Left,
    X_Hours_Left,
    Ended_On,
    Simple_Date
}
