package com.cylarix.cylarix

import android.os.Handler
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.greenrobot.eventbus.EventBus
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor

/**
 * Before each test: Robolectric empties the main looper after every test, so a message that a process-wide poster
 * had sent to it and not yet received is dropped, and the poster, still marked as waiting for it, never sends again.
 * EventBus's main-thread poster would then hold every later background post for a main-thread subscriber, and
 * Compose's main dispatcher every later coroutine (its screens then draw nothing). Their waits are cleared here,
 * with what they had queued for the ended test.
 */
class MainThreadPostersReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Only what an earlier test made: the first test makes them on its own main thread.
        val bus = field(EventBus::class.java, "defaultInstance").get(null) ?: return
        val poster = field(EventBus::class.java, "mainThreadPoster").get(bus) as Handler
        synchronized(poster) {
            field(poster.javaClass, "handlerActive").setBoolean(poster, false)
            val queue = field(poster.javaClass, "queue").get(poster)
            field(queue.javaClass, "head").set(queue, null)
            field(queue.javaClass, "tail").set(queue, null)
        }
        if (!(field(AndroidUiDispatcher::class.java, "Main\$delegate").get(null) as Lazy<*>).isInitialized()) return
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        synchronized(field(ui.javaClass, "lock").get(ui)) {
            field(ui.javaClass, "scheduledTrampolineDispatch").setBoolean(ui, false)
            field(ui.javaClass, "scheduledFrameDispatch").setBoolean(ui, false)
            (field(ui.javaClass, "toRunTrampolined").get(ui) as MutableCollection<*>).clear()
            (field(ui.javaClass, "toRunOnFrame").get(ui) as MutableCollection<*>).clear()
        }
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
}
