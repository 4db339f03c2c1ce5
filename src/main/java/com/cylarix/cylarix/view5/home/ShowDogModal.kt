/*
 * Shows the sheet only if it is not visible, suspending until showing finishes; a visible sheet is
 * left alone.
 */
package com.cylarix.cylarix.view5.home

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showDogModal(dogBottomSheetState: ModalBottomSheetState) {
    if (!dogBottomSheetState.isVisible) {
        dogBottomSheetState.show()
    }
}
