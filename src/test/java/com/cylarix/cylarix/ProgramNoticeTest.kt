package com.cylarix.cylarix

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.cylarix.cylarix.view5.bottomNavigation.BottomNavigationActivity
import com.cylarix.cylarix.view5.fullscreenWebview.WebViewActivity
import com.meritain.CylaRix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The new home hands a pending program notice to the full-screen web page, where the member agrees to it. */
@RunWith(RobolectricTestRunner::class)
class ProgramNoticeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    private fun webView(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun homeOpensThePendingNoticeAndTheAgreementIsRecorded() {
        TestHost.signIn("noa@demo.example")
        val shell = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        var opened: Intent? = null
        TestHost.await {
            opened = generateSequence { shadowOf(shell).nextStartedActivity }
                .firstOrNull { it.component?.className == WebViewActivity::class.java.name }
            opened != null
        }
        val notice = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().get()
        // the page shows the notice's text as the code cleans it (its fixed text colour dropped), loaded as HTML, not as a URL
        // that a "#" or "%" left in it would cut or decode
        val page = shadowOf(webView(notice.window.decorView)!!)
        assertEquals("<p style=\"\">Join the optional 2025 health survey.</p>", page.lastLoadDataWithBaseURL.data)

        ComposeInput.tick()
        ComposeInput.click(notice.getString(R.string.wellness_notification_screen_agree_to_notice))
        TestHost.await { notice.isFinishing }
        assertEquals("pn-survey", StubServer.userValue("noa@demo.example", "AcceptedNotifications"))
    }
}
