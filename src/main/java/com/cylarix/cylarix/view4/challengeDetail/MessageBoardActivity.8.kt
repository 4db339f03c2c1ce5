package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult

// Attachment preview row shown above the text field: the file name,
// a close button that removes the attachment, and a divider below it.
@Composable
fun PhotoAttachedAboveTextField(cameraFilePickerResult : CameraFilePickerResult, removeAttachment : () -> Unit) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The padding comes before the background, so the grey fill starts 10dp in from the left
        // edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp)
                .height(45.dp)
                .background(color = colorResource(R.color.device_data_missing_background_grey)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // SpaceBetween pushes the file name to the start and the close icon to the end.
            Text(
                modifier = Modifier.padding(start = 15.dp),
                text = cameraFilePickerResult.displayFileName,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
            // Modifier order matters here: size(35.dp) comes before padding(end = 10.dp), so the
            // glyph is drawn in about 25dp of width. Because clickable comes after the padding,
            // the 10dp end strip does not respond to taps.
            Icon(
                imageVector = Icons.Outlined.Close,
                tint = colorResource(R.color.tracker_button_disabled),
                contentDescription = "Close button",
                modifier = Modifier
                    .size(35.dp)
                    .padding(end = 10.dp)
                    .clickable {
                        removeAttachment()
                    }
                ,
            )
        }
        // The same 10dp start padding keeps the green divider aligned with the grey row above it.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            color = colorResource(R.color.green),
            thickness = 2.dp,
            startIndent = 0.dp
        )
    }

}
