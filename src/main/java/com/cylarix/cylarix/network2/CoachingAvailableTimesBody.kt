package com.cylarix.cylarix.network2

/**
 * Plain data holder. Unlike the types beside it, it is not Parcelable.
 */
data class CoachingAvailableTimesBody(
    val IANA: String,
    val Coaches: List<String>,
    val StartDate: String,
    val EndDate: String,
    val SessionLength: Int
)
