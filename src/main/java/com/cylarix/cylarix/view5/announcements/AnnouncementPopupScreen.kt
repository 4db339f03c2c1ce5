/*
 * Shows an announcement image, loaded asynchronously from a URI, centred on screen, with a close
 * button pinned to the image's top-right corner. The image can be pinch-zoomed between 1x and 3x
 * through a remembered scale that the gesture handler writes and the graphics layer reads. Tapping
 * the close button finishes the hosting activity.
 */
package com.cylarix.cylarix.view5.announcements

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import com.cylarix.cylarix.view5.redesign.FAIconMono
import com.cylarix.cylarix.view5.redesign.IconCircle

@Composable
@Preview
fun AnnouncementsPopupPreview() {
    // Renders the popup for the design preview without a real image source.
    AnnouncementsPopup("")
}


@Composable
fun AnnouncementsPopup(uri: String) {
    // Remembered across recompositions and starts at 1, so the image first appears at its laid-out
    // size.
    var scale by remember { mutableStateOf(1f) }
    val activity = LocalActivity.current

    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(20.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // Both this layout and the image keep the same width-to-height ratio, so at 2916 px wide
        // the height is 1053 px.
        ConstraintLayout(modifier = Modifier.aspectRatio(2916/1053f).fillMaxWidth().fillMaxHeight()) {
            val (announcementImage, closeButton) = createRefs()

            // The painter draws nothing until loading finishes, so the close button can appear
            // over an empty area first.
            val image = rememberAsyncImagePainter(uri)
            Image(
                painter = image,
                modifier = Modifier.fillMaxWidth()
                    .aspectRatio(2916/1053f)
                    .graphicsLayer(
                        scaleX = scale, scaleY = scale
                    ).pointerInput(Unit) {
                        // Pinch to zoom, never below the original size
                        detectTransformGestures { newCentroid, pan, zoom, rotation ->
                            val newScale = (scale * zoom).coerceIn(1f, 3f)
                            // Results are clamped to the range 1 to 3. At scale 1.2, a zoom of
                            // 0.8 gives 0.96, which is clamped, and the scale returns to 1.
                            if (newScale >= 1f) {
                                // Only the zoom factor is used; pan, rotation and centroid are
                                // ignored. The scale is applied about the image's centre.
                                scale = newScale
                            }
                        }
                    }
                    .constrainAs(announcementImage) {

                    },
                contentDescription = null
            )

            // graphicsLayer scaling does not change layout bounds, so this button stays at the
            // unscaled image's corner while zoomed.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .padding(8.dp)
                    .constrainAs(closeButton) {
                        top.linkTo(announcementImage.top)
                        end.linkTo(announcementImage.end)
                    }
                    .clickable {
                        // Closes the whole activity rather than hiding a composable; if there is
                        // no activity, the tap does nothing.
                        activity?.finish()
                    },
            ) {
                // A black X over a translucent white circle.
                FAIconMono(
                    icon = FA_ICON_MONO.X,
                    fontSize = 12.sp,
                    color = Color.Black,
                    backgroundCircle = IconCircle(color = Color(0x66FFFFFF), padding = 10)
                )
            }


        }
    }
}
