package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles

// Header of the enter-details screen: optional progress bar, back button,
// tracker image and tracker name.
@Composable
fun FitnessDetailHeader(
    trackerStub: TrackerStub,
    isSingleTracker : Boolean,
    screen : AddFitnessEntryScreen,
    onBackButtonClick: () -> Unit = {},
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The progress bar also appears only for multiple trackers. It reflects the step given by
        // screen.
        if (!isSingleTracker) {
            FitnessProgressBar(screen)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = 25.dp,
                    end = 25.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The back arrow and its spacer appear only when isSingleTracker is false. A
            // single-tracker header starts with the image box at the row's 20dp start padding.
            if (!isSingleTracker) {
                // Only the icon itself is clickable, not the whole row.
                val modifier = Modifier.clickable {
                    onBackButtonClick()
                }
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Arrow Back",
                    modifier = modifier,
                    tint = CommonColors.primaryGray
                )
                Spacer(Modifier.width(20.dp))
            }
            Box(
                modifier = Modifier.size(50.dp),
                contentAlignment = Alignment.Center
            ) {
                // The image is a glyph drawn as text in a font chosen per tracker. A null
                // imageCode shows empty text, but the fixed 50dp box still holds its space, so the
                // name does not shift.
                Text(
                    text = trackerStub.imageCode ?: "",
                    color = CommonColors.primaryGray,
                    fontSize = 30.sp,
                    fontFamily = getFontFamilyForImage(trackerStub)
                )
            }

            Spacer (Modifier.width(20.dp))
            Text(
                text = trackerStub.trackerName,
                color = Color.Black,
                style = CommonTextStyles.medium,
            )
        }
    }
}
