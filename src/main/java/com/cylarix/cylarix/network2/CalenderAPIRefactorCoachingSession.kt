/*
 * Describes one coaching session read by Gson from JSON, with every field kept as a raw string,
 * including both dates, and Parcelable so it can be passed between components.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalenderAPIRefactorCoachingSession(
    @SerializedName("Id") val id: String,
    @SerializedName("StartDate") val startDate: String,
    @SerializedName("EndDate") val endDate: String,
    @SerializedName("CoachName") val coachName: String,
    @SerializedName("CoachUserId") val coachUserId: String
) : Parcelable {
    companion object {
        /**
         * Shared key; its value equals its own name.
         */
        const val EXTRA_COACHING_SESSION = "EXTRA_COACHING_SESSION"
    }
}
