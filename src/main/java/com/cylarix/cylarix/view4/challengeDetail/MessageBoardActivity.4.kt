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
import coil.compose.AsyncImage
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult

//  ///////////////////////////////////////////////////////////////////////////
//  GUI DISPLAY OF PHOTOS TO ADD TO MESSAGE SHEET
//  ///////////////////////////////////////////////////////////////////////////
// Create a UI "card" that will display the file name of an attached photo
@Composable
fun PhotoAdded(cameraFilePickerResult: CameraFilePickerResult,
               removeAttachment:() -> Unit) {
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Padding comes before background, so the grey band is inset 30dp on each side rather than
        // filling the full width. SpaceBetween places the image at the start, the close icon at
        // the end and the name between them.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(75.dp)
            .padding(horizontal = 30.dp)
            .background(colorResource(R.color.device_data_missing_background_grey)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            // With 10dp top and bottom padding inside the fixed 75dp row, the thumbnail is at most
            // 55dp tall.
            AsyncImage(
                model = cameraFilePickerResult.localCopyUri,
                contentDescription = "Attached Image",
                modifier = Modifier.padding(
                    start = 10.dp, top = 10.dp, end = 0.dp, bottom = 10.dp
                ))
            Text(text = cameraFilePickerResult.displayFileName,
                style = TextStyle(fontSize = 16.sp, fontFamily = FontFamily.SansSerif)

            )
            // Padding is applied after size, so the 10dp end gap is inside the 35dp box. The
            // clickable area excludes that gap.
            Icon(imageVector = Icons.Outlined.Close,
                contentDescription = "Close button",
                modifier = Modifier
                    .size(35.dp)
                    .padding(end = 10.dp)
                    .clickable {
                        // No state is kept here; the caller removes the attachment.
                        removeAttachment()
                    },
                tint = colorResource(R.color.tracker_button_disabled))
        }
        // Uses the same 30dp horizontal padding as the row, so the line spans the width of the
        // grey band.
        Divider(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
            color = colorResource(R.color.green),
            thickness = 2.dp,
            startIndent = 0.dp)
    }
}
