/*
 * Returns the index of the last item in the current layout, or null when none are visible.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

import androidx.compose.foundation.lazy.LazyListState

internal class LastVisibleIndex(
  private val listState: LazyListState,
): () -> Int? {
  override fun invoke(): Int? =
    listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
}
