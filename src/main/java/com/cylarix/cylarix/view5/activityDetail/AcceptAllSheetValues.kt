/*
 * A sheet-state change predicate that approves every requested ModalBottomSheetValue, so no state
 * transition is ever vetoed.
 */
package com.cylarix.cylarix.view5.activityDetail

import androidx.compose.material.ModalBottomSheetValue

object AcceptAllSheetValues : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        return true
    }
}
