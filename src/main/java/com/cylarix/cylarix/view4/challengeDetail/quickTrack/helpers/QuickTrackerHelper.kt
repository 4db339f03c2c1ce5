/*
 * Base class for per-type tracker helpers: it holds the program id, tracker, refresh callback and
 * optional fragment manager, and subclasses answer whether a date has data.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers

import androidx.fragment.app.FragmentManager

import com.cylarix.cylarix.network2.Tracker

import java.time.LocalDate

abstract class QuickTrackerHelper(
    val programId: String,
    val tracker: Tracker,
    val refreshData: () -> Unit,
    val supportFragmentManager: FragmentManager?
) {
    abstract fun hasData(date: LocalDate): Boolean
}
