/*
 * Builds the Compose UI for attaching a photo to a message board post, along with two dialogs
 * related to attachments. AddPhotoModal draws a sheet. While the caller passes a null picker
 * result, the sheet offers a button that opens the camera or file picker. Once the result is
 * non-null, the sheet hands off to PhotoAdded, which previews the file and confirms it. The caller
 * owns all state here, both the chooser's visibility and the chosen result, and every user action
 * goes back out through callbacks. AttachmentDialog and FileTooLargeDialog place AttachmentImage
 * and FileTooLargeContent inside full-width dialogs that report dismissal to the caller.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerDialog
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view4.filePicker.FilePickerConfig
import com.cylarix.cylarix.view4.filePicker.Scenario
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRFilledButton
import com.cylarix.cylarix.view5.redesign.WROutlinedButton
import com.cylarix.cylarix.view5.redesign.WRTheme

@Composable
fun AddPhotoModal(
    result: CameraFilePickerResult?,
    removeAttachment: () -> Unit,
    isAttachmentChooserVisible: Boolean,
    showAttachmentChooser: () -> Unit,
    hideAttachmentChooser: () -> Unit,
    onSheetClick: () -> Unit,
    onFileAttached: () -> Unit
) {

    // This flag is remembered as true and nothing in this file changes it, so the picker is
    // composed with its camera option visible.
    val moduleUnlocked = remember { mutableStateOf(true) }

    // The picker is composed only while the caller reports it visible. It closes itself by calling
    // hideAttachmentChooser, which leaves the caller to flip the flag back to false.
    if (isAttachmentChooserVisible) {
        // The configuration is rebuilt on each recomposition, always for the MessageBoard
        // scenario.
        val cameraFilePickerConfig = FilePickerConfig(Scenario.MessageBoard)
        CameraFilePickerDialog(
            hideAttachmentPicker = { hideAttachmentChooser() },
            config = cameraFilePickerConfig,
            cameraVisible = moduleUnlocked.value
        )
    }

    Column(
        modifier = Modifier.padding(top = 20.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Draws a rounded 40 by 5 dp bar centred at the top of the sheet. The gap below it comes
        // from the title's 30 dp top padding.
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(5.dp))
                .align(Alignment.CenterHorizontally)
                .height(5.dp)
                .width(40.dp)
                .background(WRColor.outline.displayColor)
                .padding(bottom = 30.dp)
        )
        Text(
            text = stringResource(id = R.string.message_board_add_photo),
            modifier = Modifier
                .padding(start = 30.dp, top = 30.dp),
            style = WRTheme.WRTypography.titleMedium,
            color = WRColor.black.displayColor
        )
        // This branch is driven only by the caller's result. Null shows the Attachment button, and
        // any picked file shows the preview. Clearing the result therefore returns the sheet to
        // its empty state.
        if (result == null) {
            Box(
                modifier = Modifier
                    .padding(start = 30.dp, top = 20.dp, end = 30.dp, bottom = 40.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The button's action only asks the caller to show the chooser. The picker dialog
                // appears on the next composition, after isAttachmentChooserVisible becomes true.
                WROutlinedButton(
                    label = "Attachment",
                    state = WRButtonState.Normal,
                    color = WRColor.primary,
                    regularIcon = FA_ICON_REGULAR.Plus,
                    width = WRButtonWidth.FullWidth,
                    action = { showAttachmentChooser() }
                )
            }
        } else {
            // Passes the non-null result and the three callbacks through unchanged, so PhotoAdded
            // never holds state of its own.
            PhotoAdded(
                result,
                removeAttachment,
                onSheetClick,
                onFileAttached
            )
        }
    }
}

/**
 * Shows a 75 dp preview strip for the picked file and an Attach button below it. Removal and
 * confirmation are both reported to the caller, and the preview is not changed here.
 */
@Composable
fun PhotoAdded(
    cameraFilePickerResult: CameraFilePickerResult,
    removeAttachment: () -> Unit,
    onSheetClick: () -> Unit,
    onFileAttached: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 30.dp, top= 30.dp, end = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the thumbnail to the left edge and the inner row of file name and
        // remove icon to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(75.dp)
                .background(WRColor.surfaceAccent.displayColor),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Coil loads the thumbnail asynchronously from the picker's local copy URI, not from
            // the file's original location.
            AsyncImage(
                model = cameraFilePickerResult.localCopyUri,
                contentDescription = "Attached Image"
            )
            Row(
                modifier = Modifier
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight shares the inner row's width between the name box and the remove icon
                // box.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(2f),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = cameraFilePickerResult.displayFileName,
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        style = WRTheme.WRTypography.bodyMedium,
                        color = WRColor.black.displayColor
                    )
                }
                // A null indication gives the remove control no ripple. The remembered interaction
                // source keeps the same instance across recompositions.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(end = 25.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The caller is expected to clear the result, which makes
                            // AddPhotoModal switch back to the Attachment button.
                            removeAttachment()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    FAIconRegular(
                        icon = FA_ICON_REGULAR.X,
                        color = WRColor.primary.displayColor,
                        fontSize = 16.sp)
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 30.dp,
                    bottom = 30.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onFileAttached runs before onSheetClick, so the attach is reported before the sheet
            // callback acts.
            WRFilledButton(
                label = stringResource(id = R.string.general_attach),
                color = WRColor.primary,
                action = {
                    onFileAttached()
                    onSheetClick()
                }
            )
        }
    }
}

@Composable
fun AttachmentDialog(
    uri: String,
    onDismissAttachmentDialog: () -> Unit
) {
    // A back press or an outside tap is forwarded to the caller. The dialog stays on screen for as
    // long as the caller keeps composing it.
    Dialog(
        onDismissRequest = {
            onDismissAttachmentDialog()
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Because usePlatformDefaultWidth is false, fillMaxWidth spans the screen less 20 dp on
        // each side. The minimum height keeps the white surface at least 150 dp tall even for a
        // small image.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp)
                .defaultMinSize(minHeight = 150.dp),
            color = Color.White
        ) {
            AttachmentImage(
                uri = uri
            )
        }
    }
}

@Composable
fun FileTooLargeDialog(
    onDismissDialog: () -> Unit
) {
    // The interaction source is remembered outside the Dialog so the same instance survives
    // recomposition and is shared with the content.
    val interactionSource = remember { MutableInteractionSource() }
    Dialog(
        onDismissRequest = {
            onDismissDialog()
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The padding comes after the size constraints, so the 32 dp insets the card's contents
        // within its full width and 200 dp minimum height rather than adding to them.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minHeight = 200.dp)
                .padding(32.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors().copy(containerColor = Color.White)
        ) {
            // The content receives the same dismiss callback as the dialog, so closing it from
            // inside or outside ends in the same caller action.
            FileTooLargeContent(
                interactionSource = interactionSource,
                onDismissDialog = onDismissDialog
            )
        }
    }
}
