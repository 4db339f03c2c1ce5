/*
 * Picks a quick-track helper for a tracker based on its entry type. It wires the view model's
 * submit, update and refresh functions into that helper as bound method references. Count and
 * YesNo helpers also receive the loaded tracker entries, while the Fitness helper is built without
 * them. Any other type yields null, so callers must handle a missing helper.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers

import androidx.fragment.app.FragmentManager

import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.view4.challengeDetail.QuickTrackViewModelInterface

import java.util.ArrayList

object TrackerHelperFactory {

    /**
     * supportFragmentManager is passed through unchanged to whichever helper is built, including
     * when it is null.
     */
    fun getTrackerHelper(
        programId: String,
        tracker: Tracker,
        trackerEntries: ArrayList<GetTrackerEntriesResponseData>,
        viewModel: QuickTrackViewModelInterface,
        supportFragmentManager: FragmentManager?
    ): QuickTrackerHelper? {

        when (tracker.data.type) {
            // These bound references tie the helper to this particular view model instance, so its
            // submits and refreshes act on that instance's state.
            TrackerEntry.TrackerEntryTypeEnum.Count -> {
                return CountTrackerHelper(
                    programId = programId,
                    tracker = tracker,
                    trackerEntries = trackerEntries,
                    submitNewCountEntry = viewModel::submitNewCountEntry,
                    updateExistingCountEntry = viewModel::updateExistingCountEntry,
                    refreshData = viewModel::refreshData,
                    supportFragmentManager = supportFragmentManager
                )
            }
            TrackerEntry.TrackerEntryTypeEnum.YesNo -> {
                return YesNoTrackerHelper(
                    programId = programId,
                    tracker = tracker,
                    trackerEntries = trackerEntries,
                    submitNewYesNoEntry = viewModel::submitNewYesNoEntry,
                    updateExistingYesNoEntry = viewModel::updateExistingYesNoEntry,
                    refreshData = viewModel::refreshData,
                    supportFragmentManager = supportFragmentManager
                )
            }
            TrackerEntry.TrackerEntryTypeEnum.Fitness -> {
                return FitnessTrackerHelper(
                    programId = programId,
                    tracker = tracker,
                    submitNewFitnessEntry = viewModel::submitNewFitnessEntry,
                    updateExistingFitnessEntry = viewModel::updateExistingFitnessEntry,
                    refreshData = viewModel::refreshData,
                    supportFragmentManager = supportFragmentManager
                )
            }
            else -> {
                // An unsupported type returns null instead of throwing, so the caller decides what
                // to show when no helper exists.
                return null
            }
        }

    }

}
