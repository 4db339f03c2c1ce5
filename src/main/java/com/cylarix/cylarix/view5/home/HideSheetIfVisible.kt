/*
 * Hides the sheet only when it is visible, suspending until hiding completes, so it must run in a
 * coroutine.
 */
package com.cylarix.cylarix.view5.home

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideSheetIfVisible(bottomSheetState: ModalBottomSheetState) {
    if (bottomSheetState.isVisible) {
        bottomSheetState.hide()
    }
}
