/*
 * Shows the given sheet only when it is hidden, suspending until show returns; a visible sheet is
 * left alone.
 */
package com.cylarix.cylarix.view5.activityDetail

import androidx.compose.material.ModalBottomSheetState

suspend fun showBottomTrackerSheetFromButton(
    bottomSheetState: ModalBottomSheetState
) {
    if (!bottomSheetState.isVisible) bottomSheetState.show()
}
