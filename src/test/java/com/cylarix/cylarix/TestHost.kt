package com.cylarix.cylarix

import android.os.Looper
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import androidx.compose.runtime.CompositionLocal
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.server.StubServer

/**
 * What the host gives the app before it starts: the device key store stand-in, and the stand-in backend on this
 * machine with the setting that points the app at it.
 */
object TestHost {
    fun start() {
        AndroidKeyStoreStandIn.install()
        // A device's runtime always has a last-resort handler (it ends the app's process); Crashlytics hands each
        // uncaught exception on to it, and on a bare JVM, with none there, exits the JVM instead.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in ${t.name}: ${e.stackTraceToString()}") }
        }
        if (System.getProperty("cylarix.server") == null) {
            System.setProperty("cylarix.server", "http://127.0.0.1:${StubServer.start(0)}")
        }
    }

    /**
     * Ends a test's app: Koin stops, and Compose's default Koin scope, which a device process reads once, is read
     * afresh from the next test's Koin (Robolectric keeps classes and their statics between tests).
     */
    fun stop() {
        stopKoin()
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        val lazy = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        holder.set(LocalKoinScope, lazy.newInstance({ GlobalContext.get().scopeRegistry.rootScope }))
        holder.set(LocalKoinApplication, lazy.newInstance({ GlobalContext.get() }))
    }

    /**
     * Has Retrofit hand each answer to the main thread, as on a device (it knows the device's VM by its name), for
     * screens that touch their views from Retrofit callbacks. Call before the test's first request.
     */
    fun retrofitAnswersOnMainThread() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
    }

    /** Signs a stand-in user in the way the app keeps a session: stored email and hash, token from the server. */
    fun signIn(email: String, password: String = "Password1!") {
        SecurePreferencesKotlin.email = email
        SecurePreferencesKotlin.passwordHash = SecurePreferencesKotlin.md5(password)
        SecurePreferencesKotlin.setAuthTokenExpirationDate("")
        GlobalContext.get().get<TokenRefreshHelper>().refreshTokenIfNeeded()
    }

    /**
     * Runs the main looper until [done] holds, for work that the app hands to background threads. At most 500 tasks
     * between checks: a screen with an endless animation (a spinner) always has a next frame due, so the looper never
     * falls idle.
     */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        val looper = shadowOf(Looper.getMainLooper())
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            var tasks = 0
            while (!looper.isIdle && tasks++ < 500) looper.runOneTask()
            Thread.sleep(20)
        }
    }
}
