package com.cylarix.cylarix.view5.rewards

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Reader for the refreshing flag.
private fun isRefreshing(refreshing: MutableState<Boolean>): Boolean = refreshing.value

// Writer for the refreshing flag.
private fun setRefreshing(refreshing: MutableState<Boolean>, value: Boolean) {
    refreshing.value = value
}

// Shows the refresh spinner, waits briefly, reloads the data and hides the spinner again.
private fun refresh(
    scope: CoroutineScope,
    refreshData: () -> Unit,
    refreshing: MutableState<Boolean>,
): Job = scope.launch {
    setRefreshing(refreshing, true)
    // The spinner stays visible at least 1500 ms before reloading; delay suspends the coroutine
    // without blocking its thread.
    delay(1500)
    refreshData()
    // Cleared only after refreshData returns, so the spinner covers the whole reload.
    setRefreshing(refreshing, false)
}
