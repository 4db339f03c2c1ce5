package com.cylarix.cylarix.view5

/**
 * Maps each challenge date situation to the display format used for it.
 */
enum class DateStatus(val dateFormat: DateFormats){
    NotStarted_StartsWithin30Days(
        dateFormat = DateFormats.Starts_in_X_days
    ),
    NotStarted_StartsInMoreThan30Days(
        dateFormat = DateFormats.Starts_On
    ),
    NotStarted_StartsToday(
        dateFormat = DateFormats.X_Days_Left
    ),
    InProgress_EndsWithin30Days(
        dateFormat = DateFormats.X_Days_Left
    ),
    InProgress_EndsInMoreThan30Days(
        dateFormat = DateFormats.Ends_On
    ),
    /**
     * Chosen when the inclusive day count is 1 (under 24 hours left), so the remaining time is
     * shown in hours.
     */
    InProgress_EndsToday(
        dateFormat = DateFormats.X_Hours_Left
    ),
    GracePeriod_NotCompleted(
        dateFormat = DateFormats.Ended_On
    ),
    /**
     * Also used for ended challenges, which show only the plain date.
     */
    Complete(
        dateFormat = DateFormats.Simple_Date),
}
