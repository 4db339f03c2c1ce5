/*
 * State snapshot of the session list: fetched response, loading flag and any caught exception.
 */
package com.cylarix.cylarix.view4.coachScheduling

import com.cylarix.cylarix.network2.UpcomingCoachingSessionsResponse

data class SessionsViewModelData(
    val upcomingSessions: UpcomingCoachingSessionsResponse? = null,
    var loading: Boolean,
    var error: Exception? = null
)
