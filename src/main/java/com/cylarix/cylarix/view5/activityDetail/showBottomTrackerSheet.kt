/*
 * Shows the modal sheet only when it is not already visible; otherwise returns immediately.
 */
package com.cylarix.cylarix.view5.activityDetail

import androidx.compose.material.ModalBottomSheetState

suspend fun showBottomTrackerSheet(
    bottomSheetState: ModalBottomSheetState
) {
    if (!bottomSheetState.isVisible) bottomSheetState.show()
}
