package com.cylarix.cylarix.view5.coachScheduling

import androidx.compose.runtime.MutableState

/**
 * Sets showCancelDialog to false on every call, whatever its current value.
 */
internal class Screen3SelectATimeHideCancelDialog(private val showCancelDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showCancelDialog.value = false
    }
}
