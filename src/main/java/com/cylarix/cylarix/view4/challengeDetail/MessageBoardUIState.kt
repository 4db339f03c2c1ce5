/*
 * Holds the message board screen state in one immutable value; the messages are a snapshot state
 * list, so edits to it are observed without copying the state.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cylarix.cylarix.network2.Message
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult

data class MessageBoardUIState(
    val initialized: Boolean,
    val messages: SnapshotStateList<Message>?,
    val profileImageUrl: String,
    val cameraFilePickerResult: CameraFilePickerResult?,
    val showAttachmentChooser: Boolean,
    val isFilePickerResultAttached: Boolean
)
