/*
 * Maps a session-booking response, read with Gson, onto one immutable Kotlin object; each property
 * takes its value from the capitalized JSON key named in its SerializedName annotation.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a key missing from the JSON can leave a non-null property
 * holding null.
 */
data class BookSessionResponseSession(
    @SerializedName("Session") val session: String,
    @SerializedName("Successful") val successful: Boolean,
    @SerializedName("FailureType") val failureType: Int,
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
)
