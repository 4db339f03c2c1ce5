/*
 * Composable for an ExoPlayer that the caller supplies. A VideoPlayerListener copies playback
 * state into remembered MutableState values, and VideoPlayerDisposableEffect supplies the effect's
 * cleanup. A remembered flag swaps the tappable thumbnail for an embedded PlayerView, and
 * VideoPlayerThumbnailClick builds the thumbnail's click handler from the player and that flag.
 * Going fullscreen always pauses this player first.
 */
package com.cylarix.cylarix.view4

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.outlined.Fullscreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.rememberAsyncImagePainter
import com.cylarix.cylarix.view1.FullscreenVideoActivity2
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Shows the thumbnail (half the width when isHalfSize) until it is tapped, then the player with
 * its controls. The fullscreen button runs onFullScreenClick, or by default keeps the position in
 * VideoPlayerHelper.lastPlayedTime and plays the video in FullscreenVideoActivity2. The player is
 * released when this leaves the composition.
 */
@Composable
fun VideoPlayerThumbnail(
    modifier: Modifier,
    player: ExoPlayer,
    thumbnailUrl: String,
    videoUrl: String,
    isHalfSize: Boolean,
    onFullScreenClick: (() -> Unit)?
) {
    val context = LocalContext.current
    // This flag is passed to VideoPlayerThumbnailClick, and nothing else in this function writes
    // it.
    val thumbnailShowing = remember { mutableStateOf(true) }
    val totalDuration = remember { mutableStateOf(0L) }
    val currentTime = remember { mutableStateOf(0L) }
    val bufferedPercentage = remember { mutableStateOf(0) }
    val isPlaying = remember { mutableStateOf(false) }
    // Seeded from the player's current state, so the value is right even before the listener's
    // first callback.
    val playbackState = remember { mutableStateOf(player.playbackState) }

    // Keyed on Unit, the effect runs once when the composable enters composition, so the listener
    // is added only once across recompositions. A different player passed in later gets no
    // listener.
    DisposableEffect(Unit) {
        val listener = VideoPlayerListener(totalDuration, currentTime, bufferedPercentage, isPlaying, playbackState)
        player.addListener(listener)
        // The block's DisposableEffectResult is built by VideoPlayerDisposableEffect from this
        // player and listener.
        VideoPlayerDisposableEffect(player, listener)
    }

    Box(modifier = modifier) {
        if (thumbnailShowing.value) {
            // The height always fills the outer box, so the caller's modifier sets the size. Only
            // the width shrinks, to 0.5, for isHalfSize.
            Box(
                modifier = Modifier
                    .fillMaxWidth(if (isHalfSize) 0.5f else 1f)
                    .fillMaxHeight()
                    .align(Alignment.Center)
                    .clickable(onClick = VideoPlayerThumbnailClick(player, thumbnailShowing))
            ) {
                Image(
                    painter = rememberAsyncImagePainter(thumbnailUrl),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
                Icon(
                    imageVector = Icons.Filled.PlayCircle,
                    contentDescription = "Play",
                    tint = Color.White,
                    modifier = Modifier
                        .size(64.dp)
                        .align(Alignment.Center)
                )
            }
        } else {
            // The factory runs once per AndroidView, so the PlayerView stays bound to the player
            // passed at that time.
            AndroidView(
                factory = { PlayerView(it).apply { this.player = player } },
                modifier = Modifier.fillMaxSize()
            )
            // Later children of a Box draw on top, so this button sits over the PlayerView at the
            // top end.
            IconButton(
                onClick = {
                    player.pause()
                    if (onFullScreenClick != null) {
                        // A caller-supplied handler replaces the built-in activity launch
                        // entirely. The pause above still happens.
                        onFullScreenClick()
                    } else {
                        // ExoPlayer reports currentPosition in milliseconds. Because the player is
                        // already paused, the stored value matches where playback stopped.
                        VideoPlayerHelper.lastPlayedTime = player.currentPosition
                        val intent = Intent(context, FullscreenVideoActivity2::class.java)
                        intent.putExtra(FullscreenVideoActivity2.EXTRA_VIDEO_URI, videoUrl)
                        context.startActivity(intent)
                    }
                },
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                Icon(
                    imageVector = Icons.Outlined.Fullscreen,
                    contentDescription = "Enter/Exit fullscreen",
                    tint = Color.White
                )
            }
        }
    }
}
