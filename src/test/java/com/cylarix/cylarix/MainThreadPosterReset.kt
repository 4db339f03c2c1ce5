package com.cylarix.cylarix

import android.os.Handler
import org.greenrobot.eventbus.EventBus
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test: Robolectric empties the main looper after every test, so a message that EventBus's main-thread
 * poster (one for the whole JVM) had sent to it and not yet received is dropped, and the poster, still marked as
 * waiting for it, never sends again: every later background post for a main-thread subscriber would be held. Its
 * wait is cleared here, with what it had queued for the ended test.
 */
class MainThreadPosterReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Only one that an earlier test made: the first test makes it on its own main thread.
        val bus = field(EventBus::class.java, "defaultInstance").get(null) ?: return
        val poster = field(EventBus::class.java, "mainThreadPoster").get(bus) as Handler
        synchronized(poster) {
            field(poster.javaClass, "handlerActive").setBoolean(poster, false)
            val queue = field(poster.javaClass, "queue").get(poster)
            field(queue.javaClass, "head").set(queue, null)
            field(queue.javaClass, "tail").set(queue, null)
        }
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
}
