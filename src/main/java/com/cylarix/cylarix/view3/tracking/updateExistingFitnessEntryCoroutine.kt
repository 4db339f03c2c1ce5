/*
 * Updates an existing fitness tracker entry. When a program id is given, it first records this
 * tracker as that program's popular fitness type, then passes the values, entry, date and program
 * id to _updateExistingEntry2.
 */
package com.cylarix.cylarix.view3.tracking

import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerEntry
import com.cylarix.cylarix.view4.challengeDetail.fitness.PopularFitnessHelper
import java.time.LocalDate

internal suspend fun QuickTrackViewModel.updateExistingFitnessEntryCoroutine(
    programId: String?,
    tracker: Tracker,
    values: ArrayList<Pair<String, Pair<String, String>>>,
    entry: TrackerEntry,
    date: LocalDate,
) {
    //
    // Call PopularFitnessHelper.setPopularFitnessType()
    //
    programId?.let {
        PopularFitnessHelper.setPopularFitnessType(
            appDataRepository,
            it,
            tracker.data.trackerId
        )
    }

    // Runs even when programId is null.
    _updateExistingEntry2(values, entry, date, programId)
}
