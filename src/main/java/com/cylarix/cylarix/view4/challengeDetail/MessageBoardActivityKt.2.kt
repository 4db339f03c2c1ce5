package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult

// Accessors for the boolean states held by MessageBoardMessage.
private fun setMessageBoardMessageFirstFlag(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun setMessageBoardMessageSecondFlag(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

@Composable
fun AttachmentDialog(
    uri: String,
    onDismissAttachmentDialog: () -> Unit
) {
    // Keyed on the callback, so the wrapper is rebuilt only when the caller passes a new dismiss
    // lambda and the Dialog otherwise gets the same reference on each recomposition.
    val onDismissDialog: () -> Unit = remember(onDismissAttachmentDialog) { { onDismissAttachmentDialog() } }
    // Turning off the platform default width lets the Surface span the screen, less 20dp on each
    // side.
    Dialog(
        onDismissRequest = onDismissDialog,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The 150dp minimum height keeps the dialog from shrinking to a sliver while the
        // attachment content is small.
        Surface(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp)
            .defaultMinSize(minHeight = 150.dp),
            color = Color.White) {
            AttachmentDialogContent(uri)
        }
    }
}

@Composable
fun MessageBoardBottom(
    profileImageUrl: String,
    postMessage: (String) -> Unit,
    onSheetClick: () -> Unit,
    cameraFilePickerResult: CameraFilePickerResult?,
    removeAttachment: () -> Unit,
    isFilePickerResultAttached: Boolean,
    scrollToBottomOfList: () -> Unit,
    programSubTypeEnum: V3Program.TypeEnum
) {
    val text = remember { mutableStateOf("") }
    // Remembered with no keys, so it is created once; it captures the remembered text state, which
    // never changes identity.
    val onTextChange: (String) -> Unit = remember { { updatedText: String -> setMessageBoardBottomInputText(text, updatedText) } }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MessageBoardTextField(profileImageUrl, getMessageBoardBottomInputText(text), onTextChange, cameraFilePickerResult, removeAttachment, isFilePickerResultAttached)
        // Both children get the same onTextChange, so either one can replace the draft text.
        MessageBoardBottomButtons(postMessage, getMessageBoardBottomInputText(text), onSheetClick, isFilePickerResultAttached, onTextChange, scrollToBottomOfList,  programSubTypeEnum)
    }
}

private fun getMessageBoardBottomInputText(state: MutableState<String>): String {
    return state.value
}

private fun messageBoardMessageSecondFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun messageBoardMessageFirstFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}
