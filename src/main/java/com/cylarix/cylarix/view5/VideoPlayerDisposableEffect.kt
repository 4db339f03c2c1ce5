/*
 * Compose disposal handle for a video player: when disposed, it detaches the given listener from
 * the player and then releases the player.
 */
package com.cylarix.cylarix.view5

import androidx.compose.runtime.DisposableEffectResult

import com.google.android.exoplayer2.ExoPlayer

class VideoPlayerDisposableEffect(
    private val exoPlayer: ExoPlayer,
    private val listener: VideoPlayerListener,
) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.removeListener(listener)
        exoPlayer.release()
    }
}
