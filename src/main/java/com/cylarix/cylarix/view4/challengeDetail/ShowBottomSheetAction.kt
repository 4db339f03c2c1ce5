package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.material.ModalBottomSheetState

/**
 * Action to show sheet
 */
internal class ShowBottomSheetAction(private val bottomSheetState: ModalBottomSheetState) {

    /**
     * Show action to show a sheet
     */
    suspend operator fun invoke() {
        // Calling show on an already visible sheet is skipped, so repeated invocations leave an
        // open sheet as is.
        if (!bottomSheetState.isVisible) {
            bottomSheetState.show()
        }
    }
}
