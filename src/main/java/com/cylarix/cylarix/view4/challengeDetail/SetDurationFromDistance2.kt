/*
 * Suspend callable that formats a Float duration through
 * TrackerEntryDetailBaseDialogV3.getSingleDigitFloat and passes the formatted text as both values
 * for the "duration" key.
 */
package com.cylarix.cylarix.view4.challengeDetail

import com.cylarix.cylarix.view1.trackerv3.TrackerEntryDetailBaseDialogV3
import kotlinx.coroutines.CoroutineScope

internal class SetDurationFromDistance2(private val model: AddFitnessEntryViewModel, private val duration: Float) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Formatting starts from Float.toString, so a duration of 2.5f enters getSingleDigitFloat
        // as "2.5".
        val durationString = TrackerEntryDetailBaseDialogV3.getSingleDigitFloat(duration.toString())
        model.changeValueForAutoPopulate("duration", durationString, TrackerEntryDetailBaseDialogV3.getSingleDigitFloat(duration.toString()))
    }
}
