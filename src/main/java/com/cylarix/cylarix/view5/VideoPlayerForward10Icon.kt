/*
 * Composable lambda that draws the outlined Forward10 icon in white, stretched by fillMaxSize to
 * whatever bounds its caller gives it, with a content description for accessibility services.
 */
package com.cylarix.cylarix.view5

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Forward10
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

val VideoPlayerForward10Icon: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.Outlined.Forward10,
            contentDescription = "Forward 10 seconds",
            modifier = Modifier.fillMaxSize(),
            tint = Color.White
        )
    }
