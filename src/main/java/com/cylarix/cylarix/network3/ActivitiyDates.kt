package com.cylarix.cylarix.network3

/**
 * Only Start and End are required; all dates remain unparsed strings.
 */
data class ActivitiyDates(
    val Start: String,
    val End: String,
    val Completed: String?,
    val Display: String?,
    val GracePeriodEnd: String?,
)
