/*
 * Suspends to show a modal bottom sheet only when it is hidden, leaving a visible one alone.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.material.ModalBottomSheetState

suspend fun ShowSelfReportModalIfHidden(bottomSheetState: ModalBottomSheetState) {
    if (!bottomSheetState.isVisible) {
        bottomSheetState.show()
    }
}
