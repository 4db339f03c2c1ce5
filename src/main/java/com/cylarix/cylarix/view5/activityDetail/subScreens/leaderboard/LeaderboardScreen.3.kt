package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.cylarix.cylarix.view5.redesign.WRColor

@Composable
fun LeaderBoardProfileIcon(
    profileImage: String?,
    name: String?,
    iconSize: Dp = 34.dp,
    setProfileImageLoaded: () -> Unit
) {
    Box(contentAlignment = Alignment.TopStart) {
        // Created even for a null image, because its state also drives the initials fallback
        // below.
        val painter = rememberAsyncImagePainter(profileImage)
        if (profileImage != null) {
            Image(
                painter = painter,
                contentDescription = "Profile Image",
                modifier = Modifier
                    .size(iconSize)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )

            // Empty is left out because the fallback branch below already reports it.
            if (painter.state !is AsyncImagePainter.State.Empty) {
                // Keyed on the state, so the effect restarts on each transition and reports only
                // once a Success arrives.
                LaunchedEffect(painter.state) {
                    // Copied into a local so the `is` check can smart-cast; `painter.state` is a
                    // property getter and could change between reads.
                    val painterState = painter.state
                    if (painterState is AsyncImagePainter.State.Success) {
                        setProfileImageLoaded()
                    }
                }
            }
        }

        // Without an image, or when it fails to load, show the initials instead

        if (painter.state is AsyncImagePainter.State.Empty ||
            painter.state is AsyncImagePainter.State.Error) {
            DefaultProfileIconWithInitials(name ?: "",
                iconSize)
            // nothing left to wait for, report the icon as loaded
            LaunchedEffect(painter.state) {
                // Re-runs whenever the keyed state changes, so together with the Success path the
                // callback can fire more than once per icon.
                setProfileImageLoaded()
            }
        }
    }
}

@Composable
fun LeaderBoardStatsButton(
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // fillMaxWidth makes the whole row tappable, not only the pill.
    val modifier = Modifier
        .fillMaxWidth()
        .clickable(
            interactionSource = interactionSource,
            indication = null, // no visual click indication
            onClick = { onClick() }
        )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Surface(
            shape = RoundedCornerShape(40.dp),
            color = Color.White,
            border = BorderStroke(1.dp, WRColor.outline.displayColor),
        ) {
            Row {
                Text(
                    text = "Stats",
                    modifier = Modifier.padding(horizontal = 19.dp, vertical = 4.dp),
                    color = WRColor.secondary.displayColor,
                    style = LfStyle.typography.haveTxtStyle.h4,
                )
            }
        }
    }
}
