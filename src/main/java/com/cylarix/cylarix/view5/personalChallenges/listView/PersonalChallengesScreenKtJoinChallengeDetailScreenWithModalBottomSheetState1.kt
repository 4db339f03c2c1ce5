/*
 * Shared single-instance predicate that answers true for every ModalBottomSheetValue, so no check
 * routed through it ever rejects a sheet state.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import androidx.compose.material.ModalBottomSheetValue
import kotlin.jvm.internal.Lambda

internal object PersonalChallengesScreenKtJoinChallengeDetailScreenWithModalBottomSheetState1 :
    Lambda<Boolean>(arity = 1), (ModalBottomSheetValue) -> Boolean {
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        return true
    }
}
