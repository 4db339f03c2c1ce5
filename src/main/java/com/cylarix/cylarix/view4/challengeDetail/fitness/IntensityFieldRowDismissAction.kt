/*
 * Closes the dropdown by writing false to the shared expanded state.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.runtime.MutableState

/**
 * Closes the dropdown menu.
 */
internal class IntensityFieldRowDismissAction(
    private val expandedDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Unlike the toggle, this always writes false, so a repeated dismiss keeps the menu
        // closed.
        expandedDelegate.value = false
    }
}
