/*
 * Opens the bottom sheet only when it is not visible. Before opening, it hides the bottom
 * navigation by passing false. Invoking it while the sheet is visible does nothing.
 */
package com.cylarix.cylarix.view4.you

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class YouScreenSheetClick(
    private val bottomSheetState: ModalBottomSheetState,
    private val triggerBottomNavVisibility: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (bottomSheetState.isVisible) {
            false -> {
                // This runs before show() suspends, so the navigation is already hidden while the
                // sheet animates open.
                triggerBottomNavVisibility(false)
                bottomSheetState.show()
            }
            else -> { }
        }
    }
}
