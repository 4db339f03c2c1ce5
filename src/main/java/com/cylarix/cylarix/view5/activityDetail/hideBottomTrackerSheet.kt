/*
 * Optionally updates the view model's progress first, then hides the sheet only if it is visible,
 * so an already hidden sheet gets no hide call.
 */
package com.cylarix.cylarix.view5.activityDetail

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomTrackerSheet(
    updateProgress: Boolean,
    viewModel: ActivityDetailViewModel,
    bottomSheetState: ModalBottomSheetState
) {
    if (updateProgress) {
        viewModel.updateProgress()
    }
    if (bottomSheetState.isVisible) bottomSheetState.hide()
}
