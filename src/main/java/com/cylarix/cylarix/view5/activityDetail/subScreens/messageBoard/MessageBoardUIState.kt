/*
 * Immutable state for the message board screen: the message list, the user's name, id and image
 * URL, any camera or file picker result, and flags for the attachment chooser, attachments,
 * posting and the file-too-large dialog.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.cylarix.cylarix.network3.MessageBoardResponseData
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult

data class MessageBoardUIState(
    val initialized: Boolean,
    val messages: SnapshotStateList<MessageBoardResponseData>?,
    val profileImageUrl: String,
    val userName: String,
    val userId: String,
    val cameraFilePickerResult: CameraFilePickerResult?,
    val showAttachmentChooser: Boolean,
    val isFilePickerResultAttached: Boolean,
    val isMessagePosting: Boolean,
    val showFileTooLargeDialog: Boolean
)
