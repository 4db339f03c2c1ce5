/*
 * Cleanup result for a Compose disposable effect: on dispose, it hands the tracker sheet's yes/no
 * and count entries to the activity view model, then asks that model to update progress.
 */
package com.cylarix.cylarix.view5.activityDetail

import androidx.compose.runtime.DisposableEffectResult

import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.TrackerBottomSheetViewModel

import timber.log.Timber

class TrackerSheetDisposeEffect(
    private val viewModel: ActivityDetailViewModel,
    private val trackerBottomSheetViewModel: TrackerBottomSheetViewModel
) : DisposableEffectResult {
    override fun dispose() {
        Timber.d("Dispose")
        viewModel.updateTrackerEntries(
            trackerBottomSheetViewModel.yesNoTrackerEntries,
            trackerBottomSheetViewModel.allCountTrackerEntries
        )
        Timber.d("Update Progress")
        // Runs only after updateTrackerEntries returns, so on every dispose the entries are handed
        // over before progress is updated.
        viewModel.updateProgress()
    }
}
