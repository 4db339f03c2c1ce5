package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.delay

// Waits a second, then animates the list to its first item
internal suspend fun scrollToBottomOfList(
  listState: LazyListState,
) {
  delay(1000)
  // Item 0 counts as the bottom here, so the list must be laid out reversed.
  listState.animateScrollToItem(0)
}
