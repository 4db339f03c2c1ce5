/*
 * Hides the given modal bottom sheet, suspending until hide returns, so callers need a coroutine
 * scope.
 */
package com.cylarix.cylarix.view5.activityDetail

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheet(
    bottomSheetState: ModalBottomSheetState
) {
    bottomSheetState.hide()
}
