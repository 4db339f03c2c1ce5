/*
 * Shows the modal bottom sheet only when it is hidden, clearing focus first so no field keeps
 * focus beneath it.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager

suspend fun clickJoinLocal(bottomSheetState : ModalBottomSheetState, focusManager : FocusManager) {
    if (!bottomSheetState.isVisible) {
        focusManager.clearFocus()

        bottomSheetState.show()
    }
}
