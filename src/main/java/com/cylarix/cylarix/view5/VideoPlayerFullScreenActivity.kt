/*
 * Creates its own player for the URL from the intent, starts it at the passed position and shows
 * it in a PlayerView on a black background. The player's lifetime follows the activity: onPause
 * records the position and pauses, and onDestroy releases the player and clears the field.
 */
package com.cylarix.cylarix.view5

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays EXTRA_VIDEO_PLAYER_URI full screen from EXTRA_VIDEO_PLAYER_CURRENT_TIME. On leaving, the
 * position is kept in VideoPlayerHelper.lastPlayedTime, where the inline player resumes from.
 */
class VideoPlayerFullScreenActivity : ComponentActivity() {

    companion object {
        const val EXTRA_VIDEO_PLAYER_URI = "EXTRA_VIDEO_PLAYER_URI"
        const val EXTRA_VIDEO_PLAYER_CURRENT_TIME = "EXTRA_VIDEO_PLAYER_CURRENT_TIME"
    }

    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val url = intent.getStringExtra(EXTRA_VIDEO_PLAYER_URI)
        // A missing or empty URL closes the activity before any player exists, so onPause and
        // onDestroy find player null.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        // Without the extra, playback starts at position 0.
        val startTime = intent.getLongExtra(EXTRA_VIDEO_PLAYER_CURRENT_TIME, 0L)

        val exoPlayer = getExoPlayer(url).apply {
            seekTo(startTime)
            // This overrides the false set in getExoPlayer, so playback begins as soon as the
            // media is ready.
            playWhenReady = true
        }
        player = exoPlayer

        setContent {
            AndroidView(
                factory = { PlayerView(it).apply { this.player = exoPlayer } },
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            )
        }
    }

    override fun onPause() {
        super.onPause()
        player?.let {
            // The position is saved on every pause, not only when the activity finishes.
            VideoPlayerHelper.lastPlayedTime = it.currentPosition
            it.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }
}
