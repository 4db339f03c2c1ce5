/*
 * Opens the given modal bottom sheet, skipping the show call when it is already visible.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.material.ModalBottomSheetState

suspend fun ShowTeamModalIfHidden(bottomSheetState: ModalBottomSheetState) {
    if (!bottomSheetState.isVisible) {
        bottomSheetState.show()
    }
}
