package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerDialog
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view4.filePicker.FilePickerConfig
import com.cylarix.cylarix.view4.filePicker.Scenario

/**
 * Attachment and chooser state belong to the caller and change only through these callbacks.
 */
@Composable
fun AddPhotoModal(
    cameraFilePickerResult: CameraFilePickerResult?,
    removeAttachment: () -> Unit,
    isAttachmentChooserVisible: Boolean,
    showAttachmentChooser: () -> Unit,
    hideAttachmentChooser: () -> Unit,
    onSheetClick: () -> Unit,
    onFileAttached: () -> Unit
) {
    // Visibility flag handed to the picker dialog; starts shown
    var isPickerDialogVisible by remember {
        mutableStateOf(true)
    }

    // The dialog is composed only while the caller-owned flag is true. Hiding it goes back through
    // hideAttachmentChooser.
    if (isAttachmentChooserVisible) {
        CameraFilePickerDialog(
            hideAttachmentChooser,
            FilePickerConfig(
                Scenario.MessageBoard
            ),
            isPickerDialogVisible
        )
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.message_board_add_photo),
            modifier = Modifier.padding(
                start = 30.dp,
                top = 30.dp,
                bottom = 40.dp
            ),
            style = TextStyle(
                color = colorResource(id = R.color.primary_text_color),
                fontSize = 16.sp
            )
        )

        // A null result means nothing is attached yet, so the chooser entry point is shown.
        // Otherwise the attached file is shown with its remove action.
        if (cameraFilePickerResult == null) {
            PhotoAddAttachment(showAttachmentChooser)
        } else {
            PhotoAdded(cameraFilePickerResult, removeAttachment)
        }

        // The first argument is true exactly when a picker result exists, the same null test that
        // chooses between the add and added views above.
        PhotoAttachButton(cameraFilePickerResult != null, onSheetClick, onFileAttached)
    }
}
