/*
 * Shows one activity's message board in Compose. MessageBoardScreen reads
 * MessageBoardViewModel.uiState, sorts the messages newest first, and widens the shown slice a
 * page at a time as the reversed list is scrolled up. getMessagesWithDates pairs each shown
 * message with a day heading, and each row is drawn through MessageBoardScreenMessagesItem, which
 * gets deleteMessage and the user's id. MessageBoardBottomBar keeps its own draft text and hands
 * the trimmed text to postMessage. postMessage sends it to the view model with the attached photo,
 * if any, and then scrolls to the newest message. messageDateTime turns the server's date strings
 * into local times for the headings and the time stamps.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.cylarix.cylarix.network3.MessageBoardResponseData
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRTheme
import com.meritain.CylaRix.R
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Message board of one activity: header, the messages newest at the bottom (loaded a page of
 * MESSAGE_SIZE_PER_PAGE at a time while scrolling up), and the bar to write and post a message.
 * bottomSheetToggle opens the sheet that picks a photo attachment.
 */
@Composable
fun MessageBoardScreen(
    activityId: String,
    viewModel: MessageBoardViewModel,
    bottomSheetToggle: () -> Unit
) {
    // uiState is read on each recomposition, so changes the view model publishes redraw the
    // screen. deleteMessage is wrapped in a lambda that forwards both ids unchanged.
    val uiState = viewModel.uiState
    val deleteMessage = { sourceId: String, messageId: String -> viewModel.deleteMessage(sourceId, messageId) }
    // listState is shared by the list, the paging collector and the scroll after posting, so all
    // three see the same scroll position.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxSize()) {
        GenericHeader(stringResource(R.string.message_board_title))
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            val messages = uiState.messages
            // A spinner shows until the view model reports it is initialized and has a message
            // list. An empty list then gets the empty-board picture and text instead.
            if (!uiState.initialized || messages == null) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else if (messages.isEmpty()) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Canvas(modifier = Modifier.size(80.dp), onDraw = EmptyMessageBoardCircle())
                    Text(
                        stringResource(R.string.message_board_empty),
                        modifier = Modifier.padding(top = 16.dp),
                        style = WRTheme.WRTypography.bodyMedium
                    )
                }
            } else {
                // Newest first, so index 0 sits at the bottom of the reversed list.
                val sorted = messages.sortedByDescending { it.date }
                // listToShow and page are remembered, so the shown slice and the page count
                // survive recomposition. page starts at 1, which shows only the newest page.
                val listToShow = remember { mutableStateListOf<MessageBoardResponseData>() }
                val page = remember { mutableStateOf(1) }
                // The effect is keyed on sorted and page.value. List keys compare by content, so a
                // fresh sorted copy with the same messages does not restart it, while a new
                // message or a new page refills the list. Page 3 shows the newest 3 ×
                // MESSAGE_SIZE_PER_PAGE messages, or all of them if there are fewer, since take
                // stops at the list's end.
                LaunchedEffect(sorted, page.value) {
                    listToShow.clear()
                    listToShow.addAll(sorted.take(page.value * ActivityDetailMessageBoardActivity.MESSAGE_SIZE_PER_PAGE))
                }
                // Keyed on listState, this collector starts once and runs while the list is shown.
                // Each value the snapshotFlow emits goes to nextPageIfNearEnd with listToShow and
                // the page state; this is the one place in the screen where page is handed out to
                // be changed.
                LaunchedEffect(listState) {
                    snapshotFlow(LastVisibleIndex(listState)).collect { nextPageIfNearEnd(it, listToShow, page) }
                }
                // Day headings are worked out on the shown slice only, so they are computed again
                // whenever listToShow grows or is refilled.
                val items = getMessagesWithDates(listToShow)
                val item = MessageBoardScreenMessagesItem(items, deleteMessage, uiState.userId)
                // reverseLayout puts index 0, the newest message, at the bottom. Scrolling up
                // moves to higher indices and older messages.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    reverseLayout = true
                ) {
                    items(items.size) { index -> item(this, index) }
                }
            }
        }
        // The file name shown and the file sent with a post both come from cameraFilePickerResult,
        // but only while isFilePickerResultAttached is true; otherwise the result is ignored.
        // After submitMessage is called, a scroll to the bottom is launched in the screen's scope
        // so the newest message comes into view.
        MessageBoardBottomBar(
            isPosting = uiState.isMessagePosting,
            attachedFileName = if (uiState.isFilePickerResultAttached) uiState.cameraFilePickerResult?.displayFileName else null,
            removeAttachment = { viewModel.removeAttachment() },
            bottomSheetToggle = bottomSheetToggle,
            postMessage = { text ->
                val file = if (uiState.isFilePickerResultAttached) uiState.cameraFilePickerResult else null
                viewModel.submitMessage(
                    activityId,
                    text,
                    file?.localCopyUri?.path,
                    file?.displayFileName,
                    uiState.userName,
                    uiState.profileImageUrl
                )
                scope.launch { scrollToBottomOfList(listState) }
            }
        )
    }
}

/**
 * The draft text is held here, not in the view model. The text field and the submit button are
 * disabled while a post is in progress.
 */
@Composable
private fun MessageBoardBottomBar(
    isPosting: Boolean,
    attachedFileName: String?,
    removeAttachment: () -> Unit,
    bottomSheetToggle: () -> Unit,
    postMessage: (String) -> Unit
) {
    val text = remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // The attachment row shows only when a file name was passed in, and its X icon calls
        // removeAttachment.
        if (attachedFileName != null) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(attachedFileName, style = WRTheme.WRTypography.bodySmall)
                FAIconRegular(FA_ICON_REGULAR.X, WRTheme.colors.black, 4.dp, 16.sp, clickAction = removeAttachment)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            FAIconRegular(FA_ICON_REGULAR.PaperClip, WRTheme.colors.primary, 8.dp, 20.sp, clickAction = bottomSheetToggle)
            OutlinedTextField(
                value = text.value,
                onValueChange = { text.value = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text(stringResource(R.string.message_board_placeholder)) },
                enabled = !isPosting
            )
            // A message needs text or an attached photo.
            val canPost = !isPosting && (text.value.isNotBlank() || attachedFileName != null)
            // The trimmed text is posted and the field is cleared at once. A photo with blank text
            // posts an empty string, and the text " hi " posts "hi".
            TextButton(
                enabled = canPost,
                onClick = {
                    postMessage(text.value.trim())
                    text.value = ""
                }
            ) {
                Text(stringResource(R.string.general_submit))
            }
        }
    }
}

/**
 * One message: the author's picture and name, the text, the photo (tap to enlarge), the time, and
 * a delete link on the user's own messages that asks for confirmation first.
 */
@Composable
fun MessageBoardMessage(
    message: MessageBoardResponseData,
    deleteMessage: (String, String) -> Unit,
    userId: String
) {
    // Both dialog flags are remembered per message row, so opening one row's dialog does not open
    // another's.
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showAttachment = remember { mutableStateOf(false) }

    if (showDeleteDialog.value) {
        CommonDialog(
            stringResource(R.string.message_board_delete_confirmation),
            null,
            CommonDialogButton(stringResource(R.string.general_cancel), null) { showDeleteDialog.value = false },
            CommonDialogButton(stringResource(R.string.general_confirm), WRTheme.colors.error) {
                // The message's activityId is passed as the source id, together with the message
                // id, before the dialog is closed.
                deleteMessage(message.activityId, message.id)
                showDeleteDialog.value = false
            },
            onDismissRequest = { showDeleteDialog.value = false }
        )
    }
    // The enlarged dialog needs the full image. A message with only a thumbnail shows the
    // thumbnail, but tapping it opens nothing.
    if (showAttachment.value && !message.image.isNullOrEmpty()) {
        AttachmentDialog(message.image) { showAttachment.value = false }
    }

    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.Top
    ) {
        AsyncImage(
            model = message.profileImage,
            contentDescription = null,
            modifier = Modifier.size(32.dp).clip(CircleShape)
        )
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(message.name, style = WRTheme.WRTypography.labelMedium)
            if (!message.text.isNullOrEmpty()) {
                Text(message.text, style = WRTheme.WRTypography.bodySmall)
            }
            // The thumbnail is preferred, and the full image is used when there is no thumbnail.
            val thumbnail = message.imageThumbnail ?: message.image
            if (!thumbnail.isNullOrEmpty()) {
                AsyncImage(
                    model = thumbnail,
                    contentDescription = "Message image",
                    modifier = Modifier
                        .sizeIn(maxWidth = 200.dp, maxHeight = 200.dp)
                        .padding(vertical = 8.dp)
                        .clickable { showAttachment.value = true }
                )
            }
            // The delete link shows only on messages whose userId equals the userId passed in.
            if (message.userId == userId) {
                Text(
                    stringResource(R.string.delete_message),
                    modifier = Modifier.padding(top = 4.dp).clickable { showDeleteDialog.value = true },
                    color = WRTheme.colors.primary,
                    style = WRTheme.WRTypography.labelSmall
                )
            }
        }
        // Only the time is shown here, such as 2:05 PM; the day comes from the headings. A date
        // that cannot be parsed shows no time.
        Text(
            messageDateTime(message.date)?.format(DateTimeFormatter.ofPattern("h:mm a")) ?: "",
            style = WRTheme.WRTypography.labelSmall
        )
    }
}

/**
 * Pairs each message (newest first) with a day heading; the heading goes with the oldest message
 * of each day, the others get null.
 */
private fun getMessagesWithDates(messages: List<MessageBoardResponseData>): List<Pair<String?, MessageBoardResponseData>> {
    // Walks the messages oldest first, so the first message met on each day carries that day's
    // name. Example: newest first [Tue 9:00, Mon 18:00, Mon 8:00] becomes [Mon 8:00, Mon 18:00,
    // Tue 9:00], gets headings [Monday, null, Tuesday], and is reversed back to [Tuesday, null,
    // Monday]. Messages before the first parseable date get no heading, since their empty day name
    // matches the starting value.
    val formatter = DateTimeFormatter.ofPattern("EEEE, MMMM d")
    var day = ""
    return messages.reversed().map {
        val newDay = messageDateTime(it.date)?.format(formatter) ?: ""
        val pair = Pair(if (newDay != day) newDay else null, it)
        day = newDay
        pair
    }.reversed()
}

/**
 * The server date with an offset is shown in the device's zone; one without is taken as local.
 */
private fun messageDateTime(date: String): LocalDateTime? = try {
    // A date with an offset is moved to the device's zone. For example, 14:00 with offset Z
    // becomes 9:00 on a device five hours behind UTC.
    OffsetDateTime.parse(date).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
} catch (e: Exception) {
    // A date without an offset is parsed as it stands. If neither form parses, null is returned,
    // and callers show no time or an empty day name.
    try {
        LocalDateTime.parse(date)
    } catch (e: Exception) {
        null
    }
}
