package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalenderAPIRefactorCoachingSession(
    val Id: String,
    val StartDate: String,
    val EndDate: String,
    val CoachName: String,
    val CoachUserId: String
) : Parcelable {
    companion object {
        /**
         * Extra key for passing one coaching session through an Intent or Bundle.
         */
        const val EXTRA_COACHING_SESSION = "EXTRA_COACHING_SESSION"
    }
}
