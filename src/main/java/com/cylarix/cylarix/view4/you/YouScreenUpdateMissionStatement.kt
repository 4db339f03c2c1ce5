/*
 * Hides the given modal bottom sheet when invoked as a suspending function. The scope argument is
 * not used.
 */
package com.cylarix.cylarix.view4.you

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class YouScreenUpdateMissionStatement(
    private val bottomSheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetState.hide()
    }
}
