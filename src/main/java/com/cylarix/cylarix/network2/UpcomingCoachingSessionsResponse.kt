package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes each list element, so UpcomingCoachingSessionsResponseData must remain
 * Parcelable.
 */
@Parcelize
data class UpcomingCoachingSessionsResponse(
    val Data: ArrayList<UpcomingCoachingSessionsResponseData>
) : Parcelable
