/*
 * Suspend helpers that move a modal bottom sheet to a visibility state only when it is not already
 * there, so they must run inside a coroutine.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.peerToPeer

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun showBottomSheetIfHidden(bottomSheetState: ModalBottomSheetState) {
    // A partly shown sheet already counts as visible, so show() is not called again for it.
    if (bottomSheetState.isVisible.not()) {
        bottomSheetState.show()
    }
}

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideBottomSheetIfVisible(bottomSheetState: ModalBottomSheetState) {
    if (bottomSheetState.isVisible) {
        bottomSheetState.hide()
    }
}
