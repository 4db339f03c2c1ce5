/*
 * Composable lambda that draws the white outlined Fullscreen icon at its default size, since
 * unlike the two seek icons it sets no fillMaxSize modifier.
 */
package com.cylarix.cylarix.view5

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Fullscreen
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val VideoPlayerFullscreenIcon: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.Outlined.Fullscreen,
            contentDescription = "Enter/Exit fullscreen",
            tint = Color.White
        )
    }
