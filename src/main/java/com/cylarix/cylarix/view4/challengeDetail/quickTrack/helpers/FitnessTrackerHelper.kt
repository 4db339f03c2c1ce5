/*
 * Sends one day's fitness values to a new-entry or an update callback, depending on whether the
 * tracker already holds an entry for that date. Lookups go through TrackerHelper against the
 * tracker inherited from QuickTrackerHelper. hasData reuses getTrackerData, so both agree on what
 * counts as a recorded day.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers

import androidx.fragment.app.FragmentManager
import com.cylarix.cylarix.network2.EntryValue
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerEntry
import com.cylarix.cylarix.view3.tracking.TrackerHelper
import java.time.LocalDate

class FitnessTrackerHelper(programId: String, tracker: Tracker,
    val submitNewFitnessEntry: (ArrayList<Pair<String, Pair<String,String>>>, Tracker, LocalDate) ->
    Unit, val updateExistingFitnessEntry: (ArrayList<Pair<String, Pair<String,String>>>, TrackerEntry, LocalDate,
    Tracker) -> Unit , refreshData: () -> Unit, supportFragmentManager: FragmentManager?) :
    QuickTrackerHelper(programId, tracker, refreshData, supportFragmentManager) {

    fun setValue(date: LocalDate, values:ArrayList<Pair<String, Pair<String,String>>>) {

        // With a null tracker the call does nothing: no callback runs.
        if (this.tracker != null) {
            val trackerEntries = TrackerHelper.getExistingEntryFromDetail(this.tracker, date)
            if (trackerEntries == null) {
                submitNewFitnessEntry(values, this.tracker!!, date)
            } else {
                // Only the TrackerEntry half of the found pair is passed on, with the tracker
                // added for the update callback.
                updateExistingFitnessEntry(values, trackerEntries.first, date, this.tracker!!)
            }
        }
    }

    override fun hasData(date: LocalDate): Boolean {
        return getTrackerData(date) != null
    }

    fun getTrackerData(currentDate: LocalDate): Pair<TrackerEntry, HashMap<String, EntryValue?>>? {
        // Only these five field names are read from the entry. this.tracker!! throws when the
        // helper has no tracker, and so does hasData.
        val valuesKey = arrayListOf("Intensity", "Duration", "Calories", "Distance", "Steps")
        return TrackerHelper.getExistingEntries(this.tracker!!, currentDate, valuesKey)
    }

}
