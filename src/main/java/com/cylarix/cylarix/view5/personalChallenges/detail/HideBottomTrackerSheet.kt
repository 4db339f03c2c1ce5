/*
 * Suspends to hide the modal bottom sheet, doing nothing when it is already hidden.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomTrackerSheet(bottomSheetState : ModalBottomSheetState) {
    if (bottomSheetState.isVisible) {
        bottomSheetState.hide()
    }
}
