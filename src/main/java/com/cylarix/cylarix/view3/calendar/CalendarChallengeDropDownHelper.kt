/*
 * Builds the challenge picker for one calendar month. Both public entry points work out the
 * month's first and last day and fetch the challenges for that range. They collect every tracker
 * id seen in the given entry dates and keep the challenges that still have at least one matching
 * tracker. showDropDown only reports whether any challenge remains. displayDropDown turns the
 * remaining challenges into picker rows and shows them in a CalendarChallengeDialog.
 */
package com.cylarix.cylarix.view3.calendar

import android.content.Context
import androidx.collection.ArraySet
import androidx.fragment.app.FragmentManager
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.CalendarTrackerEntryDate
import com.cylarix.cylarix.network2.TrackerStub
import java.time.LocalDate

class CalendarChallengeDropDownHelper {
    companion object {

        var trackerList: Set<String>? = null
        var challengeFilter: String? = null
        var challengeFilterColor: String? = null

        fun displayDropDown(supportFragmentManager: FragmentManager, context: Context, trackerEntryDates: ArrayList<CalendarTrackerEntryDate>, calendarDate: LocalDate, trackerStubs: List<TrackerStub>) {

            val firstOfMonth = calendarDate.withDayOfMonth(1)
            // Any day in the month maps to the same range: the 14th of a 30-day month gives the
            // 1st and the 30th.
            val endOfMonth = calendarDate.withDayOfMonth(calendarDate.lengthOfMonth())

            val activeChallenges = getChallenges(firstOfMonth, endOfMonth)

            val activeTrackerIds = getActiveTrackerIds(trackerEntryDates)

            val trackedChallenge = getTrackedChallenges(activeChallenges, activeTrackerIds, trackerEntryDates)

            // Shows the dialog synchronously, and with the empty challenge list from getChallenges
            // it holds just the all-trackers row.
            showDialog(supportFragmentManager, context, trackedChallenge, trackerStubs)
        }

        fun showDropDown(trackerEntryDates: ArrayList<CalendarTrackerEntryDate>, calendarDate: LocalDate): Boolean {

            val firstOfMonth = calendarDate.withDayOfMonth(1)
            val endOfMonth = calendarDate.withDayOfMonth(calendarDate.lengthOfMonth())

            val activeChallenges = getChallenges(
                firstOfMonth,
                endOfMonth
            )

            val activeTrackerIds = getActiveTrackerIds(trackerEntryDates)

            val trackedChallenge = getTrackedChallenges(
                activeChallenges,
                activeTrackerIds,
                trackerEntryDates
            )

            // True exactly when at least one challenge has a matching tracker; with getChallenges
            // returning an empty list this is false.
            return if (trackedChallenge.isEmpty()) {
                false
            } else {
                true
            }
        }

        private fun showDialog(supportFragmentManager: FragmentManager, context: Context, trackedChallenge: ArrayList<ChallengeTrackerStub>, trackerStubs: List<TrackerStub>) {
            val challengePickerList = arrayListOf<ChallengePickerStub>()

            // The all-trackers row is always first and always present, with no color and a null
            // tracker list.
            challengePickerList.add(
                ChallengePickerStub(
                    context.getString(R.string.calendar_all_trackers),
                    "",
                    null
                )
            )

            for (track in trackedChallenge) {
                // Challenges with no trackers get no row.
                if (track.trackers.size >= 1) {
                    val id = track.trackers.first()
                    // Color comes from the type of the challenge's first tracker, if known
                    val color = if (trackerStubs.any { it.trackerId == id }) {
                        // The first call cannot throw because the any check above found a match.
                        // YesNo maps to navy, Count to teal, and every other type to purple.
                        when (trackerStubs.first { it.trackerId == id }.type) {
                            TrackerEntry.TrackerEntryTypeEnum.YesNo -> "yesNo_navy"
                            TrackerEntry.TrackerEntryTypeEnum.Count -> "count_teal"
                            else -> "fitness_purple"
                        }
                    } else {
                        ""
                    }

                    challengePickerList.add(
                        ChallengePickerStub(
                            track.challengeName,
                            color,
                            track.trackers
                        )
                    )
                }
            }

            val dialogFragment = CalendarChallengeDialog()
            dialogFragment.challengeStubs = challengePickerList
            // challengeStubs is set before showNow, so the dialog's onCreateView sees the rows
            // when the fragment is committed immediately.
            dialogFragment.showNow(supportFragmentManager, "")
        }

        // No challenge source is wired in; always returns an empty list
        private fun getChallenges(firstOfMonth: LocalDate, endOfMonth: LocalDate): ArrayList<V3Program> {
            return arrayListOf()
        }

        /**
         * The set removes duplicates, so days holding {a, b} and {b} give {a, b}.
         */
        private fun getActiveTrackerIds(trackerEntryDates: ArrayList<CalendarTrackerEntryDate>): ArraySet<String> {
            val activeTrackerIds = ArraySet<String>()

            for (day in trackerEntryDates) {
                for (tracker in day.combinedTrackers) {
                    activeTrackerIds.add(tracker.id)
                }
            }

            return activeTrackerIds
        }

        private fun getTrackedChallenges(
            challenges: ArrayList<V3Program>,
            activeTrackerIds: ArraySet<String>,
            trackerEntryDates: ArrayList<CalendarTrackerEntryDate>
        ): ArrayList<ChallengeTrackerStub> {

            val trackedChallenges = arrayListOf<ChallengeTrackerStub>()

            for (challenge in challenges) {
                // Challenges with a null tracker list are skipped entirely.
                if (challenge.trackerIds != null) {
                    // Starts with ids that are both active in the given dates and linked to this
                    // challenge.
                    var difference = activeTrackerIds.intersect(challenge.trackerIds!!)
                    // "all" and "all fitness" act as special ids. When present, they add tracker
                    // ids from the dates that the challenge does not list, including the special
                    // id itself. Example: active {a, all}, challenge {a}, and dates holding a, all
                    // and a Fitness tracker f give {a, all, f}.
                    if (activeTrackerIds.contains("all")) {
                        for (day in trackerEntryDates) {
                            for (tracker in day.combinedTrackers) {
                                difference = difference.plus(tracker.id)
                            }
                        }
                    }
                    if (activeTrackerIds.contains("all fitness")) {
                        for (day in trackerEntryDates) {
                            for (tracker in day.combinedTrackers) {
                                if (tracker.type == "Fitness") {
                                    difference = difference.plus(tracker.id)
                                }
                            }
                        }
                    }
                    // A challenge enters the result only if at least one id survives.
                    if (difference.size > 0) {
                        trackedChallenges.add(ChallengeTrackerStub(challenge.name, difference))
                    }
                }
            }
            return trackedChallenges
        }
    }
}
