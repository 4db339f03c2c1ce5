/*
 * Compose building blocks for a challenge message board screen: an attach button, a title row with
 * the program name, a full-width dialog that shows an attachment, and the bottom input area.
 * MessageBoardBottom owns the typed text as a remembered MutableState. It passes that text and a
 * single setter lambda down to both the text field and the button row, so both children work from
 * the same value. The private getters and setters only read or write a MutableState's value, so
 * any composable that reads through them recomposes when the value changes.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view4.ComposeBrandHelper
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult

// Attach button for the message board; it is grey and does nothing until a file is attached.
@Composable
fun PhotoAttachButton(
    isFileAttached: Boolean,
    onSheetClick: () -> Unit,
    onFileAttached: () -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth().padding(top = 40.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        Surface(
            shape = RoundedCornerShape(5.dp),
            color = if (isFileAttached) ComposeBrandHelper.composeBrandingColor else Color.Gray,
            modifier = Modifier
                .width(200.dp)
                .height(45.dp)
                .clickable(onClick = {
                    if (isFileAttached) {
                        // The analytics event is recorded before either callback runs;
                        // onFileAttached is then called ahead of onSheetClick.
                        PendoHelper.trackEvent(PendoEvent.Attach_Button_BottomSheet_Message_Board_YesNoChallenge)
                        onFileAttached()
                        onSheetClick()
                    }
                }),

            content = {
                Text(text = stringResource(R.string.general_attach), color = Color.White, textAlign = TextAlign.Center, modifier = Modifier.wrapContentHeight())
            }
        )
    }
}
/**
 * Shows a 30dp forum icon tinted with the brand colour beside the program name, with 20dp of space
 * above and below and a 1dp divider underneath.
 */
@Composable
fun MessageBoardTitle(programName: String) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(20.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 35.dp,
                    top = 10.dp,
                    end = 35.dp,
                    bottom = 0.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Outlined.Forum,
                contentDescription = "Message board challenge icon", // Important for accessibility
                modifier = Modifier
                    .size(30.dp),// Size the icon
                tint = ComposeBrandHelper.composeBrandingColor
            )
            // The 20dp start padding is the only gap between the icon and the name, because the
            // row uses Arrangement.Start without spacing.
            Text(

               text = programName,
               modifier = Modifier.padding(start = 20.dp),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = FontFamily.SansSerif
                )

            ) }

        Spacer(Modifier.height(20.dp))
        // Because the divider has no padding or indent, it runs the full width of the Column,
        // unlike the row above it, which is inset 35dp on each side.
        Divider(
            modifier = Modifier
                .padding(
                    horizontal = 0.dp,
                    vertical = 0.dp
                ),
            color = colorResource(id = R.color.coaching_divider_color),
            thickness = 1.dp,
            startIndent = 0.dp
        )
    }
}

// Accessors for the boolean states held by MessageBoardMessage.
private fun setMessageBoardMessageFirstFlag(
    state: MutableState<Boolean>,
    value: Boolean
) {
    // Writing the value triggers recomposition of any composable that read this state.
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
    // The wrapper is keyed on the callback, so a new lambda is created only when the caller passes
    // a different dismiss callback.
    val onDismissDialog: () -> Unit = remember(onDismissAttachmentDialog) { { onDismissAttachmentDialog() } }
    Dialog(
        onDismissRequest = onDismissDialog,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp)
            .defaultMinSize(minHeight = 150.dp),
            color = Color.White) {
            // AttachmentDialogImage(uri) returns something that is invoked at once, so the image
            // content is produced inside the white Surface, which is at least 150dp tall.
            AttachmentDialogImage(uri)()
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
    // The remember call has no keys, so the typed text survives recomposition but starts empty
    // again whenever MessageBoardBottom leaves and re-enters composition.
    val text = remember { mutableStateOf("") }
    // The setter can be remembered without keys because it only captures the remembered text
    // state, which keeps the same identity for the life of this composable.
    val onTextChange: (String) -> Unit = remember { { updatedText: String -> setMessageBoardBottomInputText(text, updatedText) } }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The text field and the button row both get the current text and the same setter, so a
        // change made by either one updates the value the other sees on the next recomposition.
        MessageBoardTextField(profileImageUrl, getMessageBoardBottomInputText(text), onTextChange, cameraFilePickerResult, removeAttachment, isFilePickerResultAttached)
        MessageBoardBottomButtons(postMessage, getMessageBoardBottomInputText(text), onSheetClick, isFilePickerResultAttached, onTextChange, scrollToBottomOfList,  programSubTypeEnum)
    }
}

private fun getMessageBoardBottomInputText(state: MutableState<String>): String {
    // Reading value during composition subscribes the calling composable, so typing recomposes
    // MessageBoardBottom and both of its children.
    return state.value
}

private fun setMessageBoardBottomInputText(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Returns the flag's current value; reading it during composition ties the caller to later changes
 * in the flag.
 */
private fun messageBoardMessageSecondFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun messageBoardMessageFirstFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}
