package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.V3Program.TypeEnum
import com.cylarix.cylarix.network2.Message
import com.cylarix.cylarix.view4.ComposeBrandHelper

/**
 * Attach and Send row for a challenge message board. Send only posts when there is text or an
 * attached file.
 */
@Composable
fun MessageBoardBottomButtons(
    postMessage: (String) -> Unit,
    inputText: String,
    onSheetClick: () -> Unit,
    isFilePickerResultAttached: Boolean,
    updateMissionText: (String) -> Unit,
    scrollToBottomOfList: () -> Unit,
    programSubTypeEnum: TypeEnum,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 20.dp, end = 35.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Icon(
            imageVector = Icons.Outlined.AttachFile,
            contentDescription = "Attach File Icon",
            modifier = Modifier
                .size(35.dp)
                .clickable(
                    onClick = {
                        // track in PENDO Analytics
                        when (programSubTypeEnum) {
                            // Only these four challenge subtypes send an analytics event. Any
                            // other subtype skips tracking but still opens the sheet.
                            TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.Attachment_Button_Message_Board_YesNoChallenge)
                            TypeEnum.Challenge_SelfReport -> PendoHelper.trackEvent(PendoEvent.Attachment_Button_Message_Board_SelfReportChallenge)
                            TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.Attachment_Button_Message_Board_FitnessChallenge)
                            TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.Attachment_Button_Message_Board_CountChallenge)
                            else -> {}
                        }

                        onSheetClick()
                    },
                ),
            tint = colorResource(R.color.accept_reject_blue)
        )

        Spacer(Modifier.width(20.dp))


        val shape = RoundedCornerShape(5.dp)
        // Gray marks "nothing to send". This must match the guard in the Send click handler, or
        // the button would look enabled while doing nothing (or the reverse).
        val color = if (inputText == "" && !isFilePickerResultAttached) {
            Color.Gray
        } else {
            ComposeBrandHelper.getComposeBrandingColor()
        }
        // The Surface stays clickable even when gray. The guard inside onClick is what stops empty
        // posts.
        Surface(
            modifier = Modifier
                .width(80.dp)
                .height(35.dp)
                .clickable(
                    onClick = {
                        if (inputText.isNotEmpty() || isFilePickerResultAttached) {
                            // track in PENDO Analytics
                            when (programSubTypeEnum) {
                                // Send events follow the same four subtypes as the attach events
                                // above. A new subtype needs a case in both places to be tracked.
                                TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.Send_Button_Message_Board_YesNoChallenge)
                                TypeEnum.Challenge_SelfReport -> PendoHelper.trackEvent(PendoEvent.Send_Button_Message_Board_SelfReportChallenge)
                                TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.Send_Button_Message_Board_FitnessChallenge)
                                TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.Send_Button_Message_Board_CountChallenge)
                                else -> {}
                            }
                            // Clearing the field first is harmless: inputText is the value
                            // captured when this row was composed, so postMessage still receives
                            // the typed text. With only a file attached, it posts an empty string.
                            updateMissionText("")
                                postMessage(inputText)
                          scrollToBottomOfList()
                        }
                    }
                ),
            shape,
            color = color,
        ) {
            Text(
                text = "Send",
                color = Color.White,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxHeight(),
                )
        }

    }
}
@Preview(showBackground = true)
@Composable
fun MessageBoardTitlePreview(){
    MessageBoardTitle(programName = "Deep Fried Challenge")
}

@Preview(showBackground = true)
@Composable
fun MessageBoardScreenPreview() {
    // Message takes positional arguments, so only the timestamp, name and body carry preview
    // values. The callback ignores its arguments.
    MessageBoardMessage(
        message =
        Message(
            "",
            "",
            "",
            "2023-08-21T14:16:09.868",
            "Platypus",
            "",
            "Hello. Test message.",
            "",
            "",
            "",
            true,
        ),
        {msg, patId -> },
        TypeEnum.Challenge_YesNo,
    )
}
