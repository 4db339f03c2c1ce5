package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper

// Dashed attachment box; a tap is tracked in Pendo before onAttachmentClicked is called.
@Composable
fun PhotoAddAttachment(onAttachmentClicked: () -> Unit) {
    // Dashes and gaps are 10 pixels each, starting at phase 0. They are raw pixels, not dp, so
    // dashes look shorter on denser screens.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)

    // Draw the dashed border using Canvas
    val stroke = Stroke(width = 2f, pathEffect = pathEffect)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, end = 30.dp)
            .clickable {
                // Tracked before the callback, so the event is recorded even if the callback
                // leaves the screen.
                PendoHelper.trackEvent(PendoEvent.Attachment_Selection_BottomSheet_Message_Board_YesNoChallenge)
                onAttachmentClicked()
            },
        contentAlignment = Alignment.Center // Aligns content inside the Box
    ) {
        // Icon and Text Row
        Row(
            modifier = Modifier.align(Alignment.Center), // Centers the Row inside the Box
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                painter = painterResource(R.drawable.svg_plus_grey),
                contentDescription = "image",
                modifier = Modifier
                    .padding(2.dp)
            )
            Text(
                text = stringResource(R.string.self_report_attachment),
                fontSize = 16.sp,
            )

        }
            // Drawn after the Row, so the border sits on top of the icon and text. Its fixed 70dp
            // height makes the Box 70dp tall, and the Row is centred within that.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(70.dp)
            ) {
                // No corner radius is passed, so the corners are square despite the round-rect
                // call.
                drawRoundRect(
                    color = Color.Black,
                    style = stroke
                )
        }



    }
}
