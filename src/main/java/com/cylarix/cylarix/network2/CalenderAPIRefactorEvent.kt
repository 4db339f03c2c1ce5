package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalenderAPIRefactorEvent(
    val Id: String,
    val Title: String,
    val Type: String,
    val IsRegistrationClosed: Boolean,
    val RequiredCompletedSessions: Int,
    val Description: String,
    val EventDays: List<CalenderAPIRefactorEventDay>
) : Parcelable {
    companion object {
        const val EXTRA_CALENDAR_EVENTS = "EXTRA_CALENDAR_EVENTS"
    }
}
