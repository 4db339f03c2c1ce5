/*
 * Logs a WebView's JavaScript console messages and window-close requests through Timber, and
 * returns false so the default console handling still runs.
 */
package com.cylarix.cylarix.view4.registration

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

import timber.log.Timber

class CustomWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        Timber.d("Web Chrome: onConsoleMessage - ${consoleMessage?.message()}")
        return false
    }

    override fun onCloseWindow(window: WebView?) {
        Timber.d("Web Chrome: onCloseWindow")
    }
}
