/*
 * Click handler for a video thumbnail: each call flips the shared thumbnail-showing state and then
 * tells the player to play.
 */
package com.cylarix.cylarix.view5

import androidx.compose.runtime.MutableState

import com.google.android.exoplayer2.ExoPlayer

class VideoPlayerThumbnailClick(
    private val exoPlayer: ExoPlayer,
    private val isThumbnailShowingDelegate: MutableState<Boolean>,

) : () -> Unit {
    override fun invoke() {
        isThumbnailShowingDelegate.value = isThumbnailShowingDelegate.value.not()
        exoPlayer.play()
    }
}
