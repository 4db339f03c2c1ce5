/*
 * Reveals the given sheet if it is currently hidden; a visible sheet is left untouched with no
 * call made.
 */
package com.cylarix.cylarix.view5.activityDetail

import androidx.compose.material.ModalBottomSheetState

suspend fun showChallengeAlternativeFromButton(
    bottomSheetState: ModalBottomSheetState
) {
    if (!bottomSheetState.isVisible) bottomSheetState.show()
}
