package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.runtime.MutableState

// State readers and a state writer backing the intensity field row.
private fun readIntensityText(state: MutableState<String>): String {
    return state.value
}

private fun readIntensityFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeIntensityFlag(state: MutableState<Boolean>, value: Boolean) {
    // Assigning value makes Compose recompose whatever reads this flag.
    state.value = value
}
