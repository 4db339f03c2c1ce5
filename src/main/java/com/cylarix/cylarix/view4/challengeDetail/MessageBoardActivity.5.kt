package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.Message
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.util4.FileHelperV4
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.SpinningProgressBar2
import java.io.File
import java.time.LocalDateTime
import kotlinx.coroutines.launch

// Message board screen: header, title, loading or empty state, the message list and the bottom bar.
@Composable
fun MessageBoardScreen(
        challengeId: String,
        programName: String,
        viewModel: MessageBoardViewModel,
        onSheetClick: () -> Unit,
        programSubTypeEnum: V3Program.TypeEnum
) {
  // Only the challenge id, the posted date, the text and the final true flag are set here; the
  // attachment fields are filled below only when a file is attached. The date is the local clock
  // time in nonHraStandardDateTimeFormat with ".0" appended.
  val postMessage = { messageText: String ->

    val now = LocalDateTime.now()
    val postedDate = DateUtil2.nonHraStandardDateTimeFormat.format(now) + ".0"
    val message =
            Message(
                    challengeId,
                    "",
                    "",
                    postedDate,
                    "",
                    "",
                    messageText,
                    "",
                    "",
                    "",
                    true
            )
    if (viewModel.uiState.isFilePickerResultAttached) {
      // With no picker result, the name and path fall back to empty strings. A null encoding is
      // stored as "", so image is never null.
      message.uploadImageName = viewModel.uiState.cameraFilePickerResult?.displayFileName ?: ""
      val file = File(viewModel.uiState.cameraFilePickerResult?.localCopyUri?.path ?: "")
      message.image = FileHelperV4.base64EncodeOther(file) ?: ""
    }

    viewModel.postMessage(message)
  }
  val deleteMessage = { sourceId: String, msgId: String -> viewModel.deleteMessage(sourceId, msgId) }

  Box(modifier = Modifier) {
    Column(modifier = Modifier.fillMaxSize()) {
      GenericHeader(stringResource(id = R.string.message_board_title))
      MessageBoardTitle(programName)
      // A null list means messages are still loading. An empty list shows the empty-state text
      // instead.
      if (viewModel.uiState.messages == null) {
        SpinningProgressBar2()
      } else {
        val messages = viewModel.uiState.messages!!
        if (messages.size == 0) {
          Box(
                  modifier =
                          Modifier.fillMaxWidth().fillMaxHeight()
          ) {
            Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 50.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
            ) {
              Text(
                      stringResource(id = R.string.message_board_empty),
                      style =
                              TextStyle(
                                      Color.Black,
                                      fontSize = 15.sp,
                                      fontWeight = FontWeight.Medium,
                                      fontFamily = FontFamily.SansSerif
                              )
              )
            }
            // Aligned to the bottom of the full-height Box so the input bar stays at the screen
            // bottom with no list above it. There is no list to scroll, so the scroll callback
            // does nothing.
            Surface(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    content = {
                      MessageBoardBottom(
                              profileImageUrl = viewModel.uiState.profileImageUrl,
                              onPostMessage = postMessage,
                              onSheetClick = onSheetClick,
                              filePickerResult = viewModel.uiState.cameraFilePickerResult,
                              onClearAttachment = { viewModel.removeAttachment() },
                              isFilePickerAttached = viewModel.uiState.isFilePickerResultAttached,
                              onScrollToBottomOfList = { },
                              programSubTypeEnum = programSubTypeEnum
                      )
                    },
            )
          }
        } else {

          // The weighted Box lets the message list scroll within the Column.
          // scrollToBottomOfList is handed to MessageBoardBottom so the list can be
          // scrolled back to its first entry, the newest message.
          val scrollableState = androidx.compose.foundation.lazy.rememberLazyListState()
          // scrollToItem suspends, so the scroll runs in a scope tied to this composition and is
          // cancelled when it leaves.
          val coroutineScope = rememberCoroutineScope()
          val scrollToBottomOfList: () -> Unit = {
            coroutineScope.launch { scrollToBottomOfListItems(scrollableState) }
          }
          Box(modifier = Modifier.weight(1f)) {
            // Sorted newest first, so index 0 is the newest message; scrollToBottomOfListItems
            // relies on this order.
            MessageBoardScreenMessages(
                    messages = messages.sortedByDescending { message -> message.date },
                    onDeleteMessage = deleteMessage,
                    listState = scrollableState,
                    programSubTypeEnum = programSubTypeEnum
            )
          }
          MessageBoardBottom(
                  profileImageUrl = viewModel.uiState.profileImageUrl,
                  onPostMessage = postMessage,
                  onSheetClick = onSheetClick,
                  filePickerResult = viewModel.uiState.cameraFilePickerResult,
                  onClearAttachment = { viewModel.removeAttachment() },
                  isFilePickerAttached = viewModel.uiState.isFilePickerResultAttached,
                  onScrollToBottomOfList = scrollToBottomOfList,
                  programSubTypeEnum = programSubTypeEnum
          )
        }
      }
    }
  }
}
/**
 * Jumps without animation to index 0, the newest message under the descending sort above.
 */
private suspend fun scrollToBottomOfListItems(listState: LazyListState) {
  listState.scrollToItem(0)
}
