/*
 * Opens the modal bottom sheet only when it is hidden. If the sheet is already visible, the call
 * returns without changing it.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class ShowBottomSheetIfHidden(
    private val bottomSheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!bottomSheetState.isVisible) {
            bottomSheetState.show()
        }
    }
}
