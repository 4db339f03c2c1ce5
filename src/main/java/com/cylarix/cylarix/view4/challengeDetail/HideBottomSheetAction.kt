package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.material.ModalBottomSheetState

/**
 * Action to Hide a sheet
 */
internal class HideBottomSheetAction(private val bottomSheetState: ModalBottomSheetState) {

    /**
     * Hide action to hide a sheet
     */
    suspend operator fun invoke() = bottomSheetState.hide()
}
