package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.delay

/**
 * If the calling coroutine is cancelled during the delay, the scroll never runs.
 */
suspend fun scrollToBottomOfList(listState: LazyListState) {
    // Wait a second, then scroll to the first item
    delay(1000)
    listState.animateScrollToItem(index = 0)
}
