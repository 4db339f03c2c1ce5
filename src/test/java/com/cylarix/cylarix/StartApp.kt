package com.cylarix.cylarix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.app.Activity
import android.content.Intent
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.koin.core.context.stopKoin
import java.io.File
import com.cylarix.cylarix.view5.login.LoginActivity
import android.os.Looper

/**
 * The start command (mvn -Pstart test): runs the stand-in backend, launches the app's launcher activity under
 * Robolectric, saves what the screen shows to target/screen.png and prints its visible texts. With -Demail=… and
 * -Dpassword=… it types them into the login screen, taps Login and shows the screen the sign-in ends on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestHost.start()
        }

        @AfterClass @JvmStatic
        fun stop() = stopKoin()

        /** Texts a person sees: TextViews and the Compose semantics tree. */
        fun visibleTexts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
            if (view.visibility != View.VISIBLE) return out
            if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
            if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), out)
            return out
        }

        private fun collect(node: SemanticsNode, out: MutableList<String>) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out += it.text }
            node.children.forEach { collect(it, out) }
        }
    }

    @Test
    fun start() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        var screen = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>).setup()
        settle()
        val email = System.getProperty("email").orEmpty()
        val password = System.getProperty("password").orEmpty()
        if (email.isNotEmpty() || password.isNotEmpty()) {
            ComposeInput.type("Email", email)
            ComposeInput.type("Password", password)
            val login = screen.get() as LoginActivity
            shadowOf(Looper.getMainLooper()).idle()
            val before = login.viewModel.uiState
            ComposeInput.click("Login", idle = false)
            // the sign-in ends when it opens a screen, or when the login stops spinning (its message, or the SDK's refusal)
            TestHost.await {
                val state = login.viewModel.uiState
                shadowOf(login).peekNextStartedActivity() != null || state !== before && !state.showProgressSpinner
            }
            // each screen a screen starts opens over it, as on a device
            for (i in 1..3) {
                val next = shadowOf(screen.get()).nextStartedActivity?.takeIf { it.component != null } ?: break
                screen.pause().stop()
                @Suppress("UNCHECKED_CAST")
                screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
                settle()
            }
        }
        val activity = screen.get()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.javaClass.name} (saved as target/screen.png)")
        visibleTexts(root).forEach { println("  $it") }
    }

    /** Two seconds of the app's work (a screen's loads); the looper runs in batches, as a spinner always has a frame due. */
    private fun settle() {
        val end = System.currentTimeMillis() + 2000
        TestHost.await { System.currentTimeMillis() > end }
    }
}
