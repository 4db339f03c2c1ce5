/*
 * Reports the index of the last list item currently laid out on screen.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.lazy.LazyListState

class MessageBoardScreenLastVisibleIndex(private val listState: LazyListState) :
    Function0<Int?> {
    override fun invoke(): Int? {
        // Null when nothing is visible, such as an empty list.
        return listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
    }

}
