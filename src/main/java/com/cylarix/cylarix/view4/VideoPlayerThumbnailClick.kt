/*
 * Handles a thumbnail click by flipping the thumbnail flag and starting playback.
 */
package com.cylarix.cylarix.view4

import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.ExoPlayer

class VideoPlayerThumbnailClick(
    private val exoPlayer: ExoPlayer,
    private val thumbnailShowingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // This toggles rather than sets false, so a second click shows the thumbnail again while
        // play() runs again.
        thumbnailShowingState.value = !thumbnailShowingState.value
        exoPlayer.play()
    }
}
