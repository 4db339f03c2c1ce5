/*
 * Accepts every requested bottom-sheet state change, Hidden included, because both branches return
 * true, so no transition is ever vetoed.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.peerToPeer

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
private object BottomSheetConfirmStateChange : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(sheetValue: ModalBottomSheetValue): Boolean {
        if (sheetValue.name == "Hidden") {
            return true
        }
        return true
    }
}
