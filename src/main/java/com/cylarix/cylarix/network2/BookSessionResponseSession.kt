package com.cylarix.cylarix.network2

/**
 * No property has a default, so every value must be supplied when constructing.
 */
data class BookSessionResponseSession(
    val Session: String,
    val Successful: Boolean,
    val FailureType: Int,
    val Id: String,
    val SessionTypeHeader: String,
    val StartDate: String,
    val EndDate: String,
    val CoachProfileImageUrl: String,
    val CoachName: String,
    val CoachUserId: String,
    val OutlookUrl: String,
    val GoogleCalendarUrl: String,
    val SignedS3ICSUrl: String
)
