/*
 * Draws a challenge card's image, optionally covered by a tinted overlay with two lines of white
 * text, and then the card's chips, all sized and styled by one of three card formats.
 * ChallengeCardImageAndOverlay first picks the image clip, the image size and the two text styles
 * from the format. It then stacks the image, the overlay and the chips in one Box, so later
 * children draw over earlier ones. The image is loaded from the given string through Coil with SVG
 * decoding, or comes from a bundled drawable when the string is null or empty. DetailOverlay and
 * DetailOverlaySuccess call it with fixed arguments for the Detail format.
 */
package com.cylarix.cylarix.view5.challengeTiles

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.WRTheme
import java.util.ArrayList

@Composable()
fun DetailOverlay(){
    // The overlay is off here, so the empty top and bottom texts are never drawn and only the
    // fallback image and chips appear.
    ChallengeCardImageAndOverlay(format = ChallengeCardFormatEnum.Detail, image = null, showOverlay = false, labels=null, progressMessageText = null, overlayTopText = "", overlayBottomText = "",)
}
@Composable()
fun DetailOverlaySuccess(){
    ChallengeCardImageAndOverlay(format = ChallengeCardFormatEnum.Detail, image = null, labels = null,progressMessageText = null, overlayBottomText = "Blah", showOverlay = true, showSuccessOverlay =true, overlayTopText = "Completed")
}

/**
 * By default both overlay texts are empty and both status flags are off; labels may be null and
 * are passed to ChipsComponent unchanged.
 */
@Composable()
fun ChallengeCardImageAndOverlay(format: ChallengeCardFormatEnum, image: String?, showOverlay: Boolean, labels: ArrayList<ChipEnum>? = null, progressMessageText: String?, overlayTopText: String = "", overlayBottomText: String = "", showSuccessOverlay: Boolean = false, showEndedOverlay: Boolean = false){

    // These start out with the Home values, and every branch of the exhaustive when below assigns
    // all three, so each format takes its values from its own branch.
    var imageModifier: Modifier = Modifier
    var overlayTopTextModifier = WRTheme.wRTypography.headlineSmall
    var overlayBottomTextModifier = WRTheme.wRTypography.titleMedium

    when(format){
        ChallengeCardFormatEnum.Small -> {
            imageModifier = Modifier
                .width(109.dp)
                .height(72.dp)
                .clip(RoundedCornerShape(6.dp))
            overlayTopTextModifier = WRTheme.wRTypography.titleSmall
            overlayBottomTextModifier = WRTheme.wRTypography.labelMedium
        }
        ChallengeCardFormatEnum.Home -> {
            imageModifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
            overlayTopTextModifier = WRTheme.wRTypography.headlineSmall
            overlayBottomTextModifier = WRTheme.wRTypography.titleMedium
        }
        ChallengeCardFormatEnum.Detail -> {
            imageModifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topEnd = 16.dp,topStart = 16.dp))
            overlayTopTextModifier = WRTheme.wRTypography.headlineLarge
            overlayBottomTextModifier = WRTheme.wRTypography.titleLarge
        }
    }

    // Success wins when both flags are set, so showSuccessOverlay = true with showEndedOverlay =
    // true still gives the first color.
    val overlayColor = if(showSuccessOverlay) Color(0xBF34693F)
        else if(showEndedOverlay) Color(0xBF39443B)
    else Color(0xBF39443B)

    // Leave room below the image for the progress message when there is one
    var modifier = Modifier
        .padding(bottom = if (progressMessageText.isNullOrEmpty()) 0.dp else 11.dp)


    Box(modifier = modifier) {

        // A null or empty string, for example image = "", takes the else branch and shows
        // R.drawable.new_challenge_3 without loading anything.
        val painter = if (!image.isNullOrEmpty()) {
            val context = LocalContext.current
            val imageLoader = ImageLoader.Builder(LocalContext.current)
                .components {
                    add(SvgDecoder.Factory(true))
                }
                .build()

            // Size.ORIGINAL asks Coil for the image at its own size rather than one fitted to the
            // view, and ContentScale.Crop below then fills the bounds set by imageModifier.
            val request = ImageRequest.Builder(context)
                .data(image)
                .decoderFactory(SvgDecoder.Factory(true))
                .size(Size.ORIGINAL)
                .build()

            rememberAsyncImagePainter(model = request, imageLoader)

        } else {
            painterResource(id = R.drawable.new_challenge_3)
        }


        Image(
            painter = painter,
            null,
            modifier = imageModifier,
            contentScale = ContentScale.Crop
        )

        // Each overlay branch repeats its format's image corner shape so the tint follows the
        // clipped image outline, and matchParentSize stretches it over the Box without changing
        // the Box's measured size.
        if(showOverlay) {
            var overlayModifier: Modifier = Modifier
            when(format){
                ChallengeCardFormatEnum.Small -> {
                    overlayModifier = overlayModifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(6.dp))
                        .background(overlayColor)

                }
                ChallengeCardFormatEnum.Home -> {
                    overlayModifier = overlayModifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(16.dp))
                        .background(overlayColor)

                }
                ChallengeCardFormatEnum.Detail -> {
                    overlayModifier = overlayModifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(topEnd = 16.dp,topStart = 16.dp))
                        .background(overlayColor)
                }

            }
            Box(modifier = overlayModifier) {

                Column(
                    modifier = Modifier.align(Alignment.Center) ,

                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = overlayTopText, color = Color.White, style = overlayTopTextModifier)
                    // Small cards get no gap between the two text lines, unlike Home and Detail,
                    // which get 8.dp.
                    if(format == ChallengeCardFormatEnum.Home || format == ChallengeCardFormatEnum.Detail) {
                        Spacer(Modifier.height(8.dp))
                    }
                    Text(
                        text = overlayBottomText,
                        color = Color.White,
                        style = overlayBottomTextModifier
                    )
                }

            }
        }


        // Because it is drawn last in the Box, the chips sit above both the image and any overlay.
        ChipsComponent(format = format, labels = labels)



    }
}
