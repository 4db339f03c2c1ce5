/*
 * Shows the sheet only when it is not visible, suspending until it is shown; calling it while
 * visible does nothing.
 */
package com.cylarix.cylarix.view5.home

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showCatModal(catBottomSheetState: ModalBottomSheetState) {
    if (!catBottomSheetState.isVisible) {
        catBottomSheetState.show()
    }
}
