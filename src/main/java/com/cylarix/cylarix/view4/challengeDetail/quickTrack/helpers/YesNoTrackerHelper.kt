/*
 * Routes a yes/no answer for a day either to a callback that creates a new entry or to one that
 * updates an existing entry, based on whether the loaded entries already hold that day. Reading a
 * day's value, its source and whether it has data all go through NewTrackerHelper on the same
 * entry list.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers

import androidx.fragment.app.FragmentManager
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerEntry
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view3.tracking.YesNoValue
import java.time.LocalDate

class YesNoTrackerHelper(
    programId: String,
    tracker: Tracker,
    val trackerEntries: ArrayList<GetTrackerEntriesResponseData>,
    val submitNewYesNoEntry: (YesNoValue, Tracker, LocalDate) -> Unit,
    val updateExistingYesNoEntry: (YesNoValue, TrackerEntry, LocalDate) -> Unit,
    refreshData: () -> Unit,
    supportFragmentManager: FragmentManager?) : QuickTrackerHelper(programId, tracker, refreshData, supportFragmentManager) {

    fun setValue(date: LocalDate, value: YesNoValue) {
        // Entries are matched by their converted entry date, and the first match wins if a day
        // appears twice.
        val data = trackerEntries.firstOrNull { DateUtil2.toDateNonHRA(it.entryDate) == date }
        // No entry for this date yet: submit a new one
        if (data == null) {
            submitNewYesNoEntry(value, tracker!!, date)
            return
        }

        // The found entry is not passed on; NewTrackerHelper rebuilds an update-ready entry for
        // this date from the tracker and the list.
        val dataCasted = NewTrackerHelper.newToOldTrackerEntryForUpdate(tracker, trackerEntries, date, null)

        // If that rebuild returns null, the change is dropped without any callback.
        dataCasted?.let {
            updateExistingYesNoEntry(value, it, date)
        }
    }

    override fun hasData(date: LocalDate): Boolean {
        // Any value other than Undefined counts as data.
        return getTrackerData(date) != YesNoValue.Undefined
    }

    fun getSourceByDate(currentDate: LocalDate): String? {
        return NewTrackerHelper.getSourceByDate(trackerEntries, currentDate)
    }

    fun getTrackerData(currentDate: LocalDate): YesNoValue {
        var value: YesNoValue = YesNoValue.Undefined
        return NewTrackerHelper.getYesNoValueByDate(trackerEntries, currentDate)
    }
}
