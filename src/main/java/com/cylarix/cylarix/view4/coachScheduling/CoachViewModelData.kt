/*
 * Carries the scheduling view model's state: session types, grouped coaches, available times,
 * booking reply, loading flag and last error.
 */
package com.cylarix.cylarix.view4.coachScheduling

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.cylarix.cylarix.network2.BookSessionResponse
import com.cylarix.cylarix.network2.CoachingAvailableTimesResponse

data class CoachViewModelData(
    var sessionTypes: List<SessionType>?,
    var coaches: SnapshotStateMap<String, List<CoachData>> = SnapshotStateMap(),
    var sessions: CoachingAvailableTimesResponse?,
    val bookingResponse: BookSessionResponse? = null,
    var isLoading: Boolean,
    var error: Exception? = null,
)
