/*
 * Finds the launcher activity by querying the package manager for the MAIN/LAUNCHER intent within
 * the app's own package, builds it by class name, and checks that the rendered views include the
 * login button's string, with no member signed in.
 */
package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.meritain.CylaRix.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app starts from its manifest: the Application, then the launcher activity, which shows the login screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun startsOnLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Takes the first matching entry; any further launcher entries are not tried.
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>).setup().get()
        // Alternates real sleeps with main-looper idling so startup work done off the main thread
        // can post back and be run.
        repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        val texts = StartApp.visibleTexts(activity.window.decorView)
        // The text list is passed as the assertion message, so a failure prints what was on
        // screen.
        assertTrue(texts.toString(), app.getString(R.string.login_screen_login_button2) in texts)
    }
}
