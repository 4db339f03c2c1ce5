/*
 * Describes one upcoming coaching session as Gson reads it, with each field declared as a String
 * and mapped to its capitalized JSON key. Parcelize generates the Parcelable code, so a whole
 * session can be passed between components.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpcomingCoachingSessionsResponseData(
    @SerializedName("Id") val id: String,
    @SerializedName("SessionTypeHeader") val sessionTypeHeader: String,
    @SerializedName("StartDate") val startDate: String,
    @SerializedName("EndDate") val endDate: String,
    @SerializedName("CoachProfileImageUrl") val coachProfileImageUrl: String,
    @SerializedName("CoachName") val coachName: String,
    @SerializedName("CoachUserId") val coachUserId: String,
    @SerializedName("OutlookUrl") val outlookUrl: String,
    @SerializedName("GoogleCalendarUrl") val googleCalendarUrl: String,
    @SerializedName("SignedS3ICSUrl") val signedS3ICSUrl: String
) : Parcelable {

    companion object {
        /**
         * Shared key string for storing a session as a parcelable extra, so the sender and the
         * receiver use the same constant.
         */
        const val EXTRA_COACHING_SESSION = "EXTRA_COACHING_SESSION"
    }
}
