/*
 * Suspends to hide a modal bottom sheet, but only while it is visible.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.material.ModalBottomSheetState

suspend fun HideBottomSheetIfVisible(bottomSheetState: ModalBottomSheetState) {
    if (bottomSheetState.isVisible) {
        bottomSheetState.hide()
    }
}
