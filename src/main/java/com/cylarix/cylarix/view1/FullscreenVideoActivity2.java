/*
 * Plays a video full screen with an ExoPlayer attached to a PlayerView. onCreate reads the URL
 * from EXTRA_VIDEO_URI, stores it and starts a player, or finishes the activity at once if the
 * extra is missing. onStop stops, releases and detaches the player. onStart builds a new one only
 * when no player is attached, so returning to the activity starts playback again from the start.
 */
package com.cylarix.cylarix.view1;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.meritain.CylaRix.R;

import timber.log.Timber;

public class FullscreenVideoActivity2 extends BaseCylarixActivityNoActionBar {

    public static final String EXTRA_VIDEO_URI = "EXTRA_VIDEO_URI";
    @BindView(R.id.videoplayer2)
    PlayerView videoplayer2;

    private String videoUrl;


    @Override
    public View getSnackbarView() {
       return videoplayer2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view1_activity_fullscreen_video2);

        ButterKnife.bind(this);


        Intent intent = getIntent();

        if (intent != null && intent.hasExtra(EXTRA_VIDEO_URI)) {
            String url = intent.getStringExtra(EXTRA_VIDEO_URI);

            // Only spaces are percent-encoded; other characters pass through unchanged.
            url = url.replaceAll(" ", "%20");

            Timber.d("Video: " + url);
            videoUrl = url;
            initVideo(url);

        } else {
            finish();
        }

    }

    private void initVideo(String videoURL) {

        // Builds a new player on each call, so callers check first that none is attached.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).build();

        videoplayer2.setPlayer(player);

        MediaItem mediaItem = MediaItem.fromUri(videoURL);
        player.setMediaItem(mediaItem);
        player.setPlayWhenReady(true);
        // Plays as soon as preparation finishes, because playWhenReady is already true.
        player.prepare();

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips the first onStart after onCreate, since a player is already attached.
        if (videoUrl != null && videoplayer2.getPlayer() == null) {
            initVideo(videoUrl);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // If no player is attached, getPlayer returns null; the resulting exception is caught and
        // only logged.
        try {
            videoplayer2.getPlayer().stop();
            videoplayer2.getPlayer().release();
            videoplayer2.setPlayer(null);
        } catch (Exception ex) {
            Timber.d("Error Stopping Video");
        }
    }
}
