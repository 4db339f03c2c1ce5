/*
 * Copies player state into Compose MutableStates so that UI reading them recomposes. Each time the
 * player delivers a batch of events, it copies the duration, position, buffered percentage,
 * playing flag and playback state.
 */
package com.cylarix.cylarix.view5

import androidx.compose.runtime.MutableState

import com.google.android.exoplayer2.Player

import kotlin.ranges.coerceAtLeast

class VideoPlayerListener(
    private val totalDurationDelegate: MutableState<Long>,
    private val currentTimeDelegate: MutableState<Long>,
    private val bufferedPercentageDelegate: MutableState<Int>,
    private val isPlayingDelegate: MutableState<Boolean>,
    private val playbackStateDelegate: MutableState<Int>,
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        // The player reports a negative unset value for duration before it is known, and coercing
        // it keeps the state at 0 instead.
        totalDurationDelegate.value = player.duration.coerceAtLeast(0L)
        currentTimeDelegate.value = player.currentPosition.coerceAtLeast(0L)
        bufferedPercentageDelegate.value = player.bufferedPercentage
        isPlayingDelegate.value = player.isPlaying
        playbackStateDelegate.value = player.playbackState
    }
}
