package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view4.you.ProfileImage

// This file holds part of the message board's top-level composables: the header
// with the profile image and attachment preview, followed by the text field.
@Composable
fun MessageBoardTextField(
    profileImageUrl: String,
    inputText: String,
    updateMissionText: (String) -> Unit,
    result: CameraFilePickerResult?,
    removeAttachment: () -> Unit,
    isFilePickerResultAttached: Boolean,
) {
    // The attachment layout needs both the flag and a non-null result; a flag without a result
    // falls back to the plain row.
    if (isFilePickerResultAttached && result != null) {
        Column(
            modifier = Modifier.padding(
                start = 10.dp, top = 20.dp, end = 35.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The 10dp top padding moves the image down beside the attachment preview.
                Box(modifier = Modifier.padding(top = 10.dp), contentAlignment = Alignment.TopStart) {
                    ProfileImage(profileImageUrl, 30.dp, false)
                }
                PhotoAttachedAboveTextField(
                    cameraFilePickerResult = result,
                    removeAttachment = removeAttachment,
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // This call passes a modifier, which this function does not take, so it resolves to
            // another overload rather than recursing.
            MessageBoardTextField(
                inputText,
                updateMissionText,
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth()
                    .padding(start = 40.dp)
            )
        }
    } else {
        Row(
            modifier = Modifier.padding(
                start = 10.dp, top = 20.dp, end = 35.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            ProfileImage(profileImageUrl, 30.dp, false)
            MessageBoardTextField(
                inputText,
                updateMissionText,
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth()
                    .padding(start = 10.dp)
            )
        }
    }

}
