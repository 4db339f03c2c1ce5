/*
 * Sets up an inline video preview and its player. initVideo is the entry point: for a None video
 * it hides the whole frame, and otherwise it shows a thumbnail, then builds and prepares an
 * ExoPlayer behind it. The player view stays hidden until the preview is tapped, which removes the
 * overlay views and starts playback. The fullscreen button hands the same encoded URI to
 * FullscreenVideoActivity2 and pauses the inline player.
 */
package com.cylarix.cylarix.view3

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view1.FullscreenVideoActivity2

import timber.log.Timber

object VideoHelperKotlin {
    enum class VideoType {
        None, Challenge, University
    }

    data class KotlinVideo(
        val type: VideoType,
        val thumbnail: String,
        val uri: String
    )

    fun initVideo(
        video: KotlinVideo,
        videoFrameLayout: FrameLayout,
        exoVideoPlayer: PlayerView,
        imgVideoPreview: ImageView,
        fullscreenButton: ImageView,
        imgVideoPreviewPlay: ImageView,
        imgVideoPreviewAlpha: View
    ) {
        /**
         * A None video returns before a thumbnail is loaded or a player is built.
         */
        if (video.type == VideoType.None) {
            videoFrameLayout.visibility = View.GONE
            return
        }

        videoFrameLayout.visibility = View.VISIBLE
        initVideoThumbnail(video, exoVideoPlayer, imgVideoPreview)
        initExoVideo(
            video,
            exoVideoPlayer,
            imgVideoPreview,
            fullscreenButton,
            imgVideoPreviewPlay,
            imgVideoPreviewAlpha
        )
    }

    fun initVideoThumbnail(
        video: KotlinVideo,
        exoVideoPlayer: PlayerView,
        imgVideoPreview: ImageView
    ) {
        try {
            // University videos ignore the thumbnail field and use a bundled drawable. Other types
            // with an empty thumbnail leave the image view as it was.
            if (video.type == VideoType.University) {
                imgVideoPreview.setImageResource(R.drawable.png_university_video)
            } else if (video.thumbnail.isNotEmpty()) {
                Glide.with(imgVideoPreview.context)
                    .load(video.thumbnail)
                    .into(imgVideoPreview)
            }
        } catch (ex: Exception) {
            Timber.d("Video exception: ${ex.message}")
            // If the thumbnail fails, the player view is hidden and the preview image is left in
            // place.
            exoVideoPlayer.visibility = View.GONE
        }
    }

    fun initExoVideo(
        video: KotlinVideo,
        exoVideoPlayer: PlayerView,
        imgVideoPreview: ImageView,
        fullscreenButton: ImageView,
        imgVideoPreviewPlay: ImageView,
        imgVideoPreviewAlpha: View
    ) {
        // Only spaces are encoded, so "my clip.mp4" becomes "my%20clip.mp4" and other characters
        // pass through unchanged.
        val uri = video.uri.replace(Regex(" "), "%20")

        exoVideoPlayer.visibility = View.VISIBLE

        val context = exoVideoPlayer.context
        // Each call builds a new player and attaches it to the view before the media item is set.
        val player = SimpleExoPlayer.Builder(context).build()
        exoVideoPlayer.player = player
        val mediaItem = MediaItem.fromUri(uri)

        player.setMediaItem(mediaItem)
        player.prepare()
        // The player is already prepared, but its view stays hidden until the preview tap below
        // shows it.
        exoVideoPlayer.visibility = View.GONE

        imgVideoPreview.setOnClickListener {
            imgVideoPreview.visibility = View.GONE
            imgVideoPreviewPlay.visibility = View.GONE
            imgVideoPreviewAlpha.visibility = View.GONE
            exoVideoPlayer.visibility = View.VISIBLE
            // This plays through the view's player property, which is nullable, hence the safe
            // call.
            exoVideoPlayer.player?.play()
        }

        fullscreenButton.setOnClickListener {
            val intent = Intent(imgVideoPreview.context, FullscreenVideoActivity2::class.java)
            val bundle = Bundle()
            bundle.putString("EXTRA_VIDEO_URI", uri)
            intent.putExtras(bundle)
            imgVideoPreview.context.startActivity(intent)
            // The inline player is paused after the fullscreen activity starts, so it does not
            // keep playing underneath.
            exoVideoPlayer.player?.pause()
        }
    }
}
