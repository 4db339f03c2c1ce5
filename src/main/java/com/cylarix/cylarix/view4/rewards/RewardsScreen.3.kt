package com.cylarix.cylarix.view4.rewards

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Rewards screen helpers: reading and writing the refreshing flag, and starting
// the delayed refresh that runs the data reload.
private fun isRefreshing(refreshing: MutableState<Boolean>): Boolean = refreshing.value
private fun setRefreshing(refreshing: MutableState<Boolean>, value: Boolean) {
    refreshing.value = value
}
private fun refresh(
    scope: CoroutineScope,
    refreshData: () -> Unit,
    refreshing: MutableState<Boolean>
) = scope.launch {
    setRefreshing(refreshing, true)
    // The flag stays true for 1500 ms before refreshData runs, keeping the indicator visible.
    delay(1500)
    refreshData()
    // Cleared only after refreshData returns.
    setRefreshing(refreshing, false)
}
