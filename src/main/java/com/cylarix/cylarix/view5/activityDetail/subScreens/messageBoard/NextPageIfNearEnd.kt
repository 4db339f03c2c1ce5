/*
 * Advances the page counter once the given visible index comes near the end of the list.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.cylarix.cylarix.network3.MessageBoardResponseData

internal fun nextPageIfNearEnd(
  it: Int?,
  listToShow: SnapshotStateList<MessageBoardResponseData>,
  page: MutableState<Int>,
) {
  // Null or 0 never triggers; with 20 items, index 15 does (15 >= 15) and 14 does not.
  if (it != null && it != 0 && it >= listToShow.size - 5) {
    page.value++
  }
}
