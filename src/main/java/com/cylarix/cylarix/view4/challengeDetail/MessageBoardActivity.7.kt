package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.Message
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import com.cylarix.cylarix.view4.you.ProfileImage
import java.time.format.DateTimeFormatter

// One message board entry: the delete and attachment dialogs, then the row with the
// author's avatar, name, text, image and delete action, and the timestamp on the right.
@Composable
fun MessageBoardMessage(
        message: Message,
        deleteMessage: (String, String) -> Unit,
        programSubTypeEnum: V3Program.TypeEnum
) {
    // Both flags are remembered so an open dialog stays open across recompositions of this entry.
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showMessageAttachmentDialog = remember { mutableStateOf(false) }
    // The dismiss lambdas are remembered so each recomposition passes the dialogs the same
    // function instance.
    val onDismissAttachmentDialog = remember {
        {
            showMessageAttachmentDialog.value = false
        }
    }

    val onDismissDialog = remember {
        {
            showDeleteDialog.value = false
        }
    }
    val dismissButton =
            CommonDialogButton(
                    stringResource(R.string.general_cancel),
                    CommonColors.secondaryGray,
                    onDismissDialog
            )
    // The delete call takes both the source ID and the message ID. The dialog then closes in the
    // same tap, without waiting for the delete to finish.
    val confirmButtonAction = {
        deleteMessage(message.sourceId, message.messageId)
        showDeleteDialog.value = false
    }
    val confirmButton =
            CommonDialogButton(
                    stringResource(R.string.general_confirm),
                    Color(0xFFB10C0C),
                    confirmButtonAction
            )

    // The confirmation dialog is composed only while the flag is set. Cancelling just clears the
    // flag and deletes nothing.
    if (showDeleteDialog.value) {
        val message1 = stringResource(R.string.message_board_delete_confirmation)
        CommonDialog(message1, null, dismissButton, confirmButton)
    }

    // This uses the same URL as the inline image. The flag is only set by tapping that image,
    // which is drawn only when message.image is non-empty.
    if (showMessageAttachmentDialog.value) {
        AttachmentDialog(
                "https://media.example/${message.image}",
                onDismissAttachmentDialog
        )
    }

    return Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 35.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
    ) {
        // Weight 1 gives this box all width left over after the timestamp, so long names or text
        // wrap instead of pushing the time off the row.
        Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
        ) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                ProfileImage(message.profileImage, 30.dp, false)
                Column(
                        modifier = Modifier.padding(start = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    Text(
                            text = message.name,
                            modifier = Modifier.padding(bottom = 5.dp),
                            style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)
                            )
                    // Messages with only an image skip this line, so no blank text line is drawn
                    // above the image.
                    if (message.text.isNotEmpty()) {
                        Text(text = message.text,  style = TextStyle(fontSize = 12.sp, fontFamily = FontFamily.SansSerif))
                    }

                    // The image is capped at 200 by 200 dp, and tapping it opens the full
                    // attachment dialog.
                    if (message.image.isNotEmpty()) {
                        val url = "https://media.example/${message.image}"
                        AsyncImage(
                                model = url,
                                contentDescription = "Message image",
                                modifier =
                                        Modifier.sizeIn(maxWidth = 200.dp, maxHeight = 200.dp)
                                                .padding(top = 10.dp, bottom = 10.dp)
                                                .clickable {
                                                    showMessageAttachmentDialog.value =  true
                                                }
                        )
                    }
                    // The delete link appears only when the message allows it.
                    if (message.allowDelete) {
                        Text(
                            text = stringResource(id = R.string.delete_message),
                            modifier =
                                Modifier.padding(top = 10.dp).clickable(
                                    onClick = remember(programSubTypeEnum) {
                                        {
                                            // Track the delete tap per challenge type before asking for confirmation
                                            when (programSubTypeEnum) {
                                                V3Program.TypeEnum.Challenge_YesNo -> {
                                                    PendoHelper.trackEvent(PendoEvent.Delete_Comment_Message_Board_YesNoChallenge)
                                                }

                                                V3Program.TypeEnum.Challenge_SelfReport -> {
                                                    PendoHelper.trackEvent(PendoEvent.Delete_Comment_Message_Board_SelfReportChallenge)
                                                }

                                                V3Program.TypeEnum.Challenge_Fitness -> {
                                                    PendoHelper.trackEvent(PendoEvent.Delete_Comment_Message_Board_FitnessChallenge)
                                                }

                                                V3Program.TypeEnum.Challenge_Count -> {
                                                    PendoHelper.trackEvent(PendoEvent.Delete_Comment_Message_Board_CountChallenge)
                                                }

                                                else -> {}
                                            }
                                            // The dialog opens for every program type. Types
                                            // outside the four challenge kinds above just record
                                            // no event.
                                            showDeleteDialog.value = true
                                        }
                                    }
                                ),
                            style = TextStyle(
                                color = colorResource(id = R.color.accept_reject_blue),
                                fontSize = 12.sp,
                                fontFamily = FontFamily.SansSerif
                        ))
                    }
                }
            }
        }

        Box(contentAlignment = Alignment.TopStart) {
            // Only the time of day is shown, with no date, so 14:05 becomes "2:05 PM". The AM/PM
            // text follows the default locale.
            Text(
                text = "${message.date.format(DateTimeFormatter.ofPattern("h:mm a"))}",
                modifier = Modifier.align(alignment = Alignment.TopEnd),
                style = TextStyle(fontSize = 12.sp, fontFamily = FontFamily.SansSerif)
                )
        }
    }
}
