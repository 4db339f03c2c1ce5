/*
 * Mirrors an ExoPlayer's playback status into five Compose states, so UI that reads them
 * recomposes whenever the player reports a batch of events.
 */
package com.cylarix.cylarix.view4

import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.Player

class VideoPlayerListener(
    private val totalDuration: MutableState<Long>,
    private val currentTime: MutableState<Long>,
    private val bufferedPercentage: MutableState<Int>,
    private val isPlaying: MutableState<Boolean>,
    private val playbackState: MutableState<Int>,
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)

        // Player.duration is the negative C.TIME_UNSET while the length is unknown, and coercion
        // turns that into 0 so the UI always gets a non-negative value.
        totalDuration.value = player.duration.coerceAtLeast(0L)
        currentTime.value = player.currentPosition.coerceAtLeast(0L)
        bufferedPercentage.value = player.bufferedPercentage
        isPlaying.value = player.isPlaying
        playbackState.value = player.playbackState
    }
}
