/*
 * Logs each URL load decision, request interception and finished page for a WebView through
 * Timber, and otherwise leaves loading to the default WebViewClient.
 */
package com.cylarix.cylarix.view4.registration

import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import timber.log.Timber

class CustomWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Timber.d("Web: shouldOverrideUrlLoading: $url")
        // A URL with the fixed portal prefix is loaded again in the same view and reported as
        // handled; any other URL, or null, returns false so the WebView loads it itself.
        return if (url?.startsWith("https://demo.preprod.portal.example/") == true) {
            view?.loadUrl(url)
            true
        } else {
            false
        }
    }

    override fun shouldInterceptRequest(view: WebView?, url: String): WebResourceResponse? {
        Timber.d("Web: shouldInterceptRequest: $url")
        return super.shouldInterceptRequest(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        Timber.d("Web: onPageFinished: ${url}")

        super.onPageFinished(view, url)
    }
}
