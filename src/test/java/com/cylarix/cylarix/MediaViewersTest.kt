/*
 * Drives three media viewers against one plain host activity: a challenge video that the helper
 * binds into a frame and hands to the full-screen player through a started intent, a landscape
 * image screen opened from an image extra, and event documents that the helper routes to the image
 * viewer only when they are images. Each step reads the next started activity off the host's
 * shadow and builds that activity from the captured intent, so a click must come before the read.
 * The shared host is started once for the class, and Koin is stopped after every test.
 */
package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.cylarix.cylarix.view1.FullScreenImageLandscapeActivity
import com.cylarix.cylarix.view1.FullscreenVideoActivity2
import com.cylarix.cylarix.view1.program.helpers.EventImageViewer
import com.cylarix.cylarix.view3.VideoHelperKotlin
import com.cylarix.cylarix.view4.NewEventDocumentHelper
import com.google.android.exoplayer2.ui.PlayerView
import com.meritain.CylaRix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Media viewers: a challenge video played full screen, a message image, a downloaded event image. */
@RunWith(RobolectricTestRunner::class)
class MediaViewersTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    /**
     * Built lazily on first use. JUnit makes a new instance for each test, so each test gets its
     * own activity, taken through create, start and resume by setup().
     */
    private val host: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Test
    fun playsAChallengeVideoFullScreen() {
        val frame = FrameLayout(host)
        val player = PlayerView(host)
        val preview = ImageView(host)
        val fullscreen = ImageView(host)
        // The URL has a space in the file name, and the assertion below expects the full-screen
        // player to receive it percent-encoded as %20.
        val video = VideoHelperKotlin.KotlinVideo(VideoHelperKotlin.VideoType.Challenge, "", "https://videos.example/walk more.mp4")
        VideoHelperKotlin.initVideo(video, frame, player, preview, fullscreen, ImageView(host), View(host))
        assertEquals(View.VISIBLE, frame.visibility)

        fullscreen.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so this read takes
        // exactly the start caused by the fullscreen click.
        val intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(FullscreenVideoActivity2::class.java, intent).setup().get()
        // The non-null assertions fail the test if the screen's PlayerView has no player or the
        // player has no current item.
        val played = screen.findViewById<PlayerView>(R.id.videoplayer2).player!!.currentMediaItem!!
        assertEquals("https://videos.example/walk%20more.mp4", played.localConfiguration!!.uri.toString())

        // No video hides the frame; the full-screen player without a video closes.
        val none = FrameLayout(host)
        // VideoType.None with empty URLs is expected to set the frame to GONE.
        VideoHelperKotlin.initVideo(VideoHelperKotlin.KotlinVideo(VideoHelperKotlin.VideoType.None, "", ""),
            none, PlayerView(host), ImageView(host), ImageView(host), ImageView(host), View(host))
        assertEquals(View.GONE, none.visibility)
        // Built with no intent, and so with no video extras, the full-screen player must be
        // finishing straight after setup.
        assertTrue(Robolectric.buildActivity(FullscreenVideoActivity2::class.java).setup().get().isFinishing)
    }

    @Test
    fun opensImagesFullScreen() {
        val intent = Intent(host, FullScreenImageLandscapeActivity::class.java)
            .putExtra(FullScreenImageLandscapeActivity.EXTRA_IMAGE_URI, "demo/board.png")
        // The only check is that the screen does not finish itself when given this relative image
        // path.
        assertFalse(Robolectric.buildActivity(FullScreenImageLandscapeActivity::class.java, intent).setup().get().isFinishing)

        // A downloaded event image opens in the viewer, other documents do not.
        val dir = host.filesDir
        val png = File(dir, "event.png")
        // A 40 by 30 PNG is written into files dir; the viewer's drawable width is later compared
        // against this 40.
        png.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A pdf file must start nothing from the host, which the null read on the next line
        // confirms.
        NewEventDocumentHelper.openDocument(File(dir, "agenda.pdf").apply { writeText("%PDF") }, host)
        assertNull(shadowOf(host).nextStartedActivity)
        NewEventDocumentHelper.openDocument(png, host)
        // The viewer is built from the intent that opening the PNG started; a bitmap width of 40
        // shows the written file was decoded.
        val viewer = Robolectric.buildActivity(EventImageViewer::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val shown = viewer.findViewById<ImageView>(R.id.image).drawable as BitmapDrawable
        assertEquals(40, shown.bitmap.width)
    }
}
