package com.belnovel.common

import android.util.Log

/**
 * Logging facade of the SDK. Lines at or above the log level go to Logcat, or to the custom
 * [Logger] when one is set; nothing is written while global logging is disabled.
 */
object BelnovelLog {
    private const val TAG = "Belnovel"

    fun interface Logger {
        fun log(level: Int, tag: String, message: String)
    }

    @Volatile
    private var enabled = false

    @Volatile
    private var logLevel = Log.INFO

    @Volatile
    private var logger: Logger? = null

    @JvmStatic
    fun globalLoggingEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * @param level one of the android.util.Log priorities
     */
    @JvmStatic
    fun setLogLevel(level: Int) {
        logLevel = level
    }

    /**
     * Null restores Logcat.
     */
    @JvmStatic
    fun setLogger(logger: Logger?) {
        this.logger = logger
    }

    @JvmStatic
    fun v(message: String) = log(Log.VERBOSE, message)

    @JvmStatic
    fun d(message: String, vararg args: Any?) = log(Log.DEBUG, if (args.isEmpty()) message else message.format(*args))

    @JvmStatic
    fun i(message: String, vararg args: Any?) = log(Log.INFO, if (args.isEmpty()) message else message.format(*args))

    @JvmStatic
    fun w(message: String?) = log(Log.WARN, message.toString())

    @JvmStatic
    fun e(message: String) = log(Log.ERROR, message)

    @JvmStatic
    fun e(message: String, throwable: Throwable) = log(Log.ERROR, message + "\n" + Log.getStackTraceString(throwable))

    @JvmStatic
    fun e(throwable: Throwable) = log(Log.ERROR, Log.getStackTraceString(throwable))

    private fun log(level: Int, message: String) {
        if (!enabled || level < logLevel) return
        logger?.log(level, TAG, message) ?: Log.println(level, TAG, message)
    }
}
