package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.runtime.MutableState

/**
 * 드롭다운 메뉴를 닫습니다.
 */
internal class IntensityFieldRowDismissAction(
    private val expandedDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Setting false instead of toggling keeps an already closed menu closed.
        expandedDelegate.value = false
    }
}
