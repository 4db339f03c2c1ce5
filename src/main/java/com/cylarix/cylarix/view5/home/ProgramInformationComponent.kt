/*
 * Renders a tappable home-screen card with an optional program logo, a fixed prompt text and a
 * right chevron, and opens WebViewActivity with the program information text when tapped. The logo
 * takes one of three paths: a bundled drawable in inspection mode, a Coil loader with an SVG
 * decoder when the URL ends in ".svg", or a plain async painter otherwise. The click lambda is
 * built once per composition and shared by the whole card through its clickable modifier.
 */
package com.cylarix.cylarix.view5.home

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.cylarix.cylarix.view5.fullscreenWebview.WebViewActivity
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.WRTheme

@Composable
fun ProgramInformationComponentPreview(){
    ProgramInformationComponent("","")
}

@Composable
fun ProgramInformationComponent(logoUrl:String?,programInformation:String) {
    // Remembered so the same source survives recomposition; with a null indication below, taps
    // give no ripple or other press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val context = LocalContext.current
    val isInPreviewMode = LocalInspectionMode.current
    // Packs a source tag and the raw programInformation string into a Bundle under
    // WebViewActivity's extra keys, then starts that activity from the composition's context.
    val onGoToProgramInformation= {
        val intent = Intent(context, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString(WebViewActivity.EXTRA_SOURCE, "ProgramInformation")
        bundle.putString(WebViewActivity.EXTRA_CONTENT, programInformation)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
    // Modifier order sets the layout: the first 16dp padding lies outside the rounded background,
    // the second padding lies inside it, and clickable comes after both, so only the inner content
    // area responds to taps.
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)
        .background(
            shape = RoundedCornerShape(16.dp),
            color = WRTheme.colors.surfaceAccent
        )
        .padding(start = 20.dp, top = 10.dp, end = 4.dp, bottom = 10.dp)
        .clickable(
            indication = null,
            onClick = onGoToProgramInformation,
            interactionSource = interactionSource
        )
    ){
        Column(modifier = Modifier.padding(6.dp)) {
            Spacer(modifier = Modifier.height(6.dp))
            // A null logoUrl skips the logo entirely, while the spacers, text and chevron still
            // render.
            logoUrl?.let {
                // In inspection mode the bundled login logo is drawn instead of fetching from the
                // URL.
                val painter = if (isInPreviewMode)
                    painterResource(id = com.meritain.CylaRix.R.drawable.png_login_logo)
                else rememberAsyncImagePainter(logoUrl)
               // Load SVG with Coil
                if (isInPreviewMode.not() && logoUrl.endsWith(".svg")) {

                    // The SvgDecoder factory is registered because this branch is the only one
                    // that handles SVG URLs.
                    val imageLoader = ImageLoader.Builder(context)
                        .components {
                            add(SvgDecoder.Factory())
                        }
                        .build()

                    // allowHardware(false) asks Coil for a software bitmap rather than a hardware
                    // one.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(logoUrl)
                            .allowHardware(false)
                            .build(),
                        contentDescription = "Profile Image",
                        imageLoader = imageLoader,
                        modifier = Modifier.height(65.dp)
                    )
                } else {
                    // FillHeight scales the image to the 65dp height, and its width follows the
                    // image's aspect ratio.
                    Image(
                        painter = painter,
                        contentDescription = "Profile Image",
                        modifier = Modifier.height(65.dp),
                        contentScale = ContentScale.FillHeight,
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(text = stringResource(id = com.meritain.CylaRix.R.string.home_find_out_more_about_your_wellbeing_program),
                style = WRTheme.WRTypography.bodySmall,)
            Spacer(modifier = Modifier.height(6.dp))
        }

        // Aligned to the box's center end, this column overlays the text column on the right, and
        // its end padding keeps the chevron away from the card edge.
        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 12.dp)) {
            FAIconRegular(
                icon = FA_ICON_REGULAR.ChevronRight,
                color = Color(0xFF202023),
                fontSize = 20.sp

            )
        }
    }
}
