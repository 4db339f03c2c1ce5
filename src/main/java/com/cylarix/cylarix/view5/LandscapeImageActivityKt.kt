/*
 * Draws an image loaded asynchronously from a URI string, stretched to the full width with its
 * height scaled to keep the aspect ratio. It also sends the system back gesture to a callback
 * supplied by the caller. A preview renders the screen with a placeholder string.
 */
@file:JvmName("LandscapeImageActivityKt")

package com.cylarix.cylarix.view5

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.rememberAsyncImagePainter

@Preview(showBackground = true, widthDp = 360)
@Composable
fun LandscapeImageActivityPreview() {
    LandscapeImageScreen({}, "xx")
}

@Composable
fun LandscapeImageScreen(onHardwareBackClick: () -> Unit, uri: String) {
    // An empty URI returns before BackHandler is registered, so back presses fall through to the
    // default handling.
    if (uri.isEmpty())
        return

    BackHandler(onBack = onHardwareBackClick)

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = rememberAsyncImagePainter(uri),
            contentDescription = "Profile Image",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }
}
