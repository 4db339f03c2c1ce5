/*
 * Shows the registration page in a Compose WebView, with the page title as text and a progress bar
 * while a page loads. rememberWebViewState holds the URL, loading state, title and content that
 * this composable reads on each recomposition. The remembered page and chrome clients mostly log
 * navigation, requests, console messages and window closing through Timber. JavaScript is switched
 * on when the underlying Android view is created.
 */
@file:JvmName("RegistrationActivityKt")

package com.cylarix.cylarix.view4.registration

import android.graphics.Bitmap
import android.webkit.ConsoleMessage
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.kevinnzou.web.AccompanistWebChromeClient
import com.kevinnzou.web.AccompanistWebViewClient
import com.kevinnzou.web.LoadingState
import com.kevinnzou.web.WebView
import com.kevinnzou.web.rememberWebViewState

import timber.log.Timber

/**
 * Registration web view screen, where new accounts are created.
 */
@Composable
fun RegistrationScreen2(registrationURI: String) {
    val webViewState =
        rememberWebViewState(url = registrationURI) // This is the URL it essentially starts on.

    // These logs sit in the composable body, so they run again on each recomposition as the title,
    // URL or content change.
    Timber.d("Web: Title = ${webViewState.pageTitle}")
    Timber.d("Web: Url = ${webViewState.lastLoadedUrl}")
    Timber.d("Web: Content = ${webViewState.content}")

    Text("${webViewState.pageTitle}")

    // loadingState is read through a property, so the type check does not narrow it, and the
    // progress value needs an explicit cast.
    if (webViewState.loadingState is LoadingState.Loading) {
        LinearProgressIndicator(
            progress = (webViewState.loadingState as LoadingState.Loading).progress,
            modifier = Modifier.fillMaxWidth()
        )
    }

    // remember keeps one client object across recompositions, so the WebView is not handed a new
    // client each time.
    val webClient = remember {
        object : AccompanistWebViewClient() {
            override fun onPageStarted(
                view: WebView,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                Timber.d("Web: Page started loading for $url")
            }


            /**
             * This is intended to intercept links that the user clicks on. It's returning false to say that it hasn't been handled.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Timber.d("Web: shouldOverrideUrlLoading: $url")
                // Returning false lets the WebView load every link itself, with no prefix check.
                return false
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                url: String
            ): WebResourceResponse? {
                Timber.d("Web: shouldInterceptRequest: $url")
                return super.shouldInterceptRequest(view, url)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                Timber.d("Web: onPageFinished: ${url}")
                super.onPageFinished(view, url)
            }
        }
    }

    // As with the page client, one chrome client is kept for the life of the composition.
    val webChromeClient = remember {
        object : AccompanistWebChromeClient() {
            override fun onCloseWindow(window: WebView?) {
                Timber.d("Web Chrome: onCloseWindow")
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Timber.d("Web Chrome: onConsoleMessage - ${consoleMessage?.message()}")
                return false
            }

        }
    }

    // onCreated receives the Android WebView and turns on JavaScript there, and the two remembered
    // clients receive its callbacks.
    WebView(
        state = webViewState,
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        onCreated = { webView ->
            // Configure
            webView.settings.javaScriptEnabled = true
        },
        client = webClient,
        chromeClient = webChromeClient
    )
}
