/*
 * Screen state snapshot; upcomingSessions and error default to null, and loading must be given.
 */
package com.cylarix.cylarix.view5.coachScheduling

import com.cylarix.cylarix.network2.UpcomingCoachingSessionsResponse

data class SessionsViewModelData(
    val upcomingSessions: UpcomingCoachingSessionsResponse? = null,
    var loading: Boolean,
    var error: Exception? = null
)
