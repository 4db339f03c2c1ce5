package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cylarix.cylarix.network2.Message

// Requests the next page once the visible index comes within five items of the list's end
suspend fun updatePageNearEnd(
    index: Int?,
    listToShow: SnapshotStateList<Message>,
    page: MutableState<Int>
) {
    // Index 0 never pages. With 20 items, index 15 or more bumps the page. With five items or
    // fewer, any non-zero index bumps it.
    if(index!=null && index!=0 && index>=listToShow.size-5) {
        page.value++
    }
}
