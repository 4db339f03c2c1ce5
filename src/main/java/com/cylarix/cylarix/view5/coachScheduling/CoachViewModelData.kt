/*
 * Bundles the state the scheduling screens read: session types, coaches keyed by string, available
 * times, booking response, loading flag and any error.
 */
package com.cylarix.cylarix.view5.coachScheduling

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.cylarix.cylarix.network2.BookSessionResponse
import com.cylarix.cylarix.network2.CoachingAvailableTimesResponse

data class CoachViewModelData(
    var sessionTypes: List<SessionType>?,
    var coaches: SnapshotStateMap<String, List<CoachData>> = mutableStateMapOf(),
    var sessions: CoachingAvailableTimesResponse?,
    val bookingResponse: BookSessionResponse? = null,

    var isLoading: Boolean,
    var error: Exception? = null,
)
