/*
 * Tears down a video player when its Compose effect is disposed: the listener is detached first,
 * then the player is released.
 */
package com.cylarix.cylarix.view4

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer

class VideoPlayerDisposableEffect(
    private val exoPlayer: ExoPlayer,
    private val listener: VideoPlayerListener
): DisposableEffectResult{
    override fun dispose() {
        exoPlayer.removeListener(listener)
        exoPlayer.release()
    }
}
