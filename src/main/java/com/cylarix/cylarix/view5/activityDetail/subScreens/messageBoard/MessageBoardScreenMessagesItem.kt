/*
 * Draws one row of the message list: the message from the pair's second value, then an optional
 * caption below it from the pair's first value. The index must fall within items, or the lookup
 * throws before anything is drawn.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cylarix.cylarix.network3.MessageBoardResponseData
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

internal class MessageBoardScreenMessagesItem(
  private val items: List<Pair<String?, MessageBoardResponseData>>,
  private val deleteMessage: (String, String) -> Unit,
  private val userId: String,
) {

  @Composable
  operator fun invoke(itemScope: LazyItemScope, index: Int) {
    val item = items[index]
    // The delete callback and user id are passed through unchanged to the message composable.
    MessageBoardMessage(
      item.second,
      deleteMessage,
      userId,
    )
    // A null or empty caption adds nothing, so only a non-empty string shows as full-width
    // centered small text with 10dp vertical padding.
    item.first?.let {
      if (it.isNotEmpty()) {
        Text(
          modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
          textAlign = TextAlign.Center,
          text = it,
          color = WRColor.black.displayColor,
          style = WRTheme.WRTypography.labelSmall,
        )
      }
    }
  }
}
