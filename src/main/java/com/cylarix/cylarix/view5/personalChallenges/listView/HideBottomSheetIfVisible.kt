/*
 * Suspending callback that hides the given bottom sheet only when it is visible. The scope
 * argument is never used.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class HideBottomSheetIfVisible(
    private val bottomSheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (bottomSheetState.isVisible)
            bottomSheetState.hide()
    }
}
