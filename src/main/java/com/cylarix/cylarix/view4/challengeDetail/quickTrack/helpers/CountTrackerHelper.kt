/*
 * Routes a count value for one day either to a new-entry callback or to an update callback,
 * choosing by searching the shared trackerEntries list. Read queries (source, count entries,
 * whether a day has data) go through NewTrackerHelper over that same list. The unit label comes
 * from the tracker inherited from QuickTrackerHelper.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers

import androidx.fragment.app.FragmentManager
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerEntry
import com.cylarix.cylarix.util2.DateUtil2
import java.time.LocalDate
import java.util.Locale
import timber.log.Timber

class CountTrackerHelper(programId: String, tracker: Tracker,
    val trackerEntries: ArrayList<GetTrackerEntriesResponseData>, val submitNewCountEntry:
    (Int, Tracker, LocalDate) -> Unit, val updateExistingCountEntry: (Int, TrackerEntry, LocalDate) ->
    Unit, refreshData: () -> Unit, supportFragmentManager: FragmentManager? ) : QuickTrackerHelper
    (programId, tracker, refreshData, supportFragmentManager) {

    fun setValue(date: LocalDate, countValue: Int, id: String?) {

        // With no id, the first entry on that day that is not read-only is chosen; with an id, the
        // match is by id alone, whatever its date. The result is an entry from the list, not the
        // Tracker.
        val tracker = if (id == null) {
            trackerEntries.filter {
                DateUtil2.toDateNonHRA(it.entryDate) == date && !it.isReadOnly()
            }.firstOrNull()
        } else {
            trackerEntries.firstOrNull {
                it?.id == id
            }
        }

        // No matching entry means a new one is submitted. this.tracker must be non-null here or
        // the !! throws.
        if (tracker == null) {
            submitNewCountEntry(countValue, this.tracker!!, date)
        } else {

            // The matched entry's id is turned into a TrackerEntry for the update; if that yields
            // null, the !! on the update call throws.
            val trackerEntry = NewTrackerHelper.newToOldTrackerEntryForUpdate(
                    this.tracker, trackerEntries, date, tracker.id)

            val source = trackerEntry?.source?.lowercase(Locale.ROOT)
            // A source containing "coach", in any letter case, is only logged; the update still
            // proceeds.
            if (source != null && source.contains("coach")) {
                Timber.d("How did we get here?")
            }
            updateExistingCountEntry(countValue, trackerEntry!!, date)
        }
    }

    override fun hasData(date: LocalDate): Boolean {
        // A null list and an empty list both count as no data.
        return getTrackerData(date)?.isNotEmpty() == true
    }

    fun getSourceByDate(currentDate: LocalDate): String? {
        return NewTrackerHelper.getSourceByDate(trackerEntries, currentDate)
    }

    fun getFieldName(): String {
        // Stays empty unless the first tracker field has a plural unit name, which comes back with
        // its first letter capitalized, e.g. "steps" becomes "Steps".
        var fieldName = ""
        val programTrackers = this.tracker?.data?.trackerFields

        if (!programTrackers.isNullOrEmpty()) {
            if (programTrackers[0].fieldUnitsPlural != null) {
                fieldName = programTrackers[0].fieldUnitsPlural?.capitalize() ?: ""
            }
        }

        return fieldName
    }

    fun getTrackerData(currentDate: LocalDate): List<GetTrackerEntriesResponseData>? {
        return NewTrackerHelper.getCountValueByDate2(trackerEntries, currentDate)
    }
}
