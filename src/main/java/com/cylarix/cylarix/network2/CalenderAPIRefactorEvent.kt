/*
 * Describes a calendar event and its list of event days, read by Gson from JSON and Parcelable so
 * the whole object can be passed between components.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalenderAPIRefactorEvent(
    @SerializedName("Id") val id: String,
    @SerializedName("Title") val title: String,
    @SerializedName("Type") val type: String,
    @SerializedName("IsRegistrationClosed") val isRegistrationClosed: Boolean,
    @SerializedName("RequiredCompletedSessions") val requiredCompletedSessions: Int,
    @SerializedName("Description") val description: String,
    @SerializedName("EventDays") val eventDays: List<CalenderAPIRefactorEventDay>
) : Parcelable {
    companion object {
        /**
         * Shared key; its value equals its own name.
         */
        const val EXTRA_CALENDAR_EVENTS = "EXTRA_CALENDAR_EVENTS"
    }
}
