package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpcomingCoachingSessionsResponseData(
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
) : Parcelable {

    companion object {
        /**
         * Key for passing one session as a Parcelable extra; the sender and the reader must use
         * this same string.
         */
        const val EXTRA_COACHING_SESSION = "EXTRA_COACHING_SESSION"
    }
}
